/*
 * Static checks for form input, each returning a boolean and catching any exception. A null
 * argument therefore yields the method's starting value: true for the first four checks and false
 * for specialCharsValid.
 */
package com.melbeza.pacs.utility;

public class Validation 
{
	/**
	 * True only for a 10-character string starting with 9, 8 or 7; the other characters are not
	 * checked. "9876543210" passes, while "6123456789" and "98765" fail.
	 */
	public static boolean mobileNumberValidation(String mobno)
	{
		boolean flag = true;
		try 
		{  
			if(mobno.length()==10 && !(mobno.equals("0000000000")))
			{
				if((String.valueOf(mobno.charAt(0)).equals("9"))  || (String.valueOf(mobno.charAt(0)).equals("8"))) 
				{
					flag = true;
				} 
				else  if((String.valueOf(mobno.charAt(0)).equals("7"))) 
				{
					flag = true;
				} 
				else 
				{
					flag = false;
				}
			}
			else 
			{
				flag = false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return flag;  
	} 
	
	public static boolean checkEmpty(String field)
	{
		boolean flag = true;
		try 
		{  
			if(field.equals(""))
			{
				flag = false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return flag; 
	}
    
	/**
	 * True for 6 or more characters; checkLength1 below does the same with 4.
	 */
	public static boolean checkLength(String field)
	{
		boolean flag = true;
		try 
		{  
			if(field.length() < 6)
			{
				flag = false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return flag; 
	}
	
	public static boolean checkLength1(String field)
	{
		boolean flag = true;
		try 
		{  
			if(field.length() < 4)
			{
				flag = false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return flag; 
	}
	
	/**
	 * True when any character is neither a digit nor a cased letter, so "ab c" or "a_b" gives true
	 * and "abc1" gives false.
	 */
	public static boolean specialCharsValid(String text)
	{
		boolean flag = false;
		try 
		{  
			boolean specialChar = false;
			char arry[] = text.toCharArray();

			char chars[] = new char[] {'~', '!', '@', '#', '$', '%', '^', '&', '*', '(', ')', '-', '+', '=', '?', '/', '\\', ']', '[', '.', '<', '>', ';', '|'};

			for(int k = 0; k < arry.length; k++)
			{
				if(!Character.isDigit(arry[k]) && !Character.isLowerCase(arry[k]) && !Character.isUpperCase(arry[k]))
				{
					specialChar = true;
				}
			}
			if(specialChar == true)
			{
				flag = true;
			}
			else
			{
				flag = false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return flag; 
	}
}
