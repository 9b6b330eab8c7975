/*
 * Holds the logged-in mobile number and password in static fields, so every PACSVO, whether from
 * getInstance or new, reads and writes the same two values.
 */
package com.melbeza.pacs.utility;

public class PACSVO 
{
	private static String mob = null,pwd=null; 
public static PACSVO pacsContext = null;
	
	public static PACSVO getInstance()
	{
		if(pacsContext == null)
		{
			pacsContext = new PACSVO();
		}
		return pacsContext;
	}
	
	public String getPLAMobileno()
	{
		return mob;
	}
	
	public void setPLAMobileno(String mobileno)
	{
		mob = mobileno;
	}
	
		public String getPassword()
		{
			return pwd;
		}
		
		public void setPassword(String pwd)
		{
			PACSVO.pwd = pwd;
		}
}
