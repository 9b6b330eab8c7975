package com.melbeza.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melbeza.onefin.ItemDetails;
import com.melbeza.util.SurveyContext;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class Databasehandler extends SQLiteOpenHelper{

	String output;
	public ArrayList weekly_penalty_members=new ArrayList();
	int secondsunday;	
	int week1date=0, week2date=0, week3date=0, week4date=0, week5date=0;
	int monthname; 

	DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");	
	Date date = new Date();	
	String year="",month=""; 
	String week1dates="" ,week2dates="",week3dates="",week4dates="",week5dates="";
	String lastchar, lastchar1,lastchar2;


	/**
	 * This returns "oneMonthMissing,threeMonthMissing". The expected meeting count is reduced by
	 * onemon and threemon, which must be integer strings. If any step throws, including when no
	 * Monthly group exists and onemonth_notconduct stays null, the result is "".
	 */
	public String meeting_not_conducted(String onemon, String threemon)
	{
		String output="";

		try {
			int count1 = 0,count2=0;
			String onemonth_notconduct=null;

			SQLiteDatabase sqliteDB=getReadableDatabase();

			String query="select shg_name,meeting_day from microfin_shg where meeting_frequency='Monthly' group by shg_name";
			Cursor cursor = sqliteDB.rawQuery(
					query, null);
			while (cursor.moveToNext()) {
				
				// check whether the meeting day holds numeric dates or weekday names
				String s = cursor.getString(1);
				char c = s.charAt(0);
				String split_value1[];
				if (c >= '0' && c <= '9')
				{				  
					String list_shg_date_monthly="";	
					split_value1=cursor.getString(1).split(",");

					DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
					Date date = new Date();
					String dates = dateFormat.format(date);
					String split_value[]=dates.split("/");
					month= split_value[1];
					year=split_value[0];

					for(int i=0;i<split_value1.length;i++){

						list_shg_date_monthly=list_shg_date_monthly+split_value1[i]+"/"+month+"/"+year+",";
					}
					// This drops the trailing comma added by the loop above. For example, "5,20"
					// in March yields "5/03/2024,20/03/2024", that is, two expected meetings.
					list_shg_date_monthly=list_shg_date_monthly.substring(0, list_shg_date_monthly.length()-1);
					String split_value2[]=list_shg_date_monthly.split(",");
					// The empty loop leaves count1 equal to the number of dates.
					for(count1=0;count1<split_value2.length;count1++)
				 {
					
				 }
					
					System.out.println("count1-----------------"+count1);
				} 
				else
				{					
					String []split_value=cursor.getString(1).split(",");

					String expected = return_monthdetails(split_value,"meeting_not","monthly");

					ItemDetails item = new ItemDetails();


					item.setName("Meeting");
					String e = expected;
					// This strips the last character and then up to three trailing commas left by
					// empty week fields. Then one leading comma is removed, so that for example
					// ",12,26,," becomes "12,26" and counts as 2. This trimming relies on
					// return_monthdetails always giving five fields.
					e = e.substring(e.lastIndexOf(" ") + 1);
					expected = expected.substring(0, expected.length() - 1);
					lastchar = expected.substring(expected.length() - 1);

					if (lastchar.equals(",")) {
						expected = expected.substring(0, expected.length() - 1);
						lastchar1=expected.substring(expected.length()-1);

						if(lastchar1.equals(","))
						{
							expected = expected.substring(0, expected.length() - 1);
						}
						lastchar2=expected.substring(expected.length()-1);
						if(lastchar2.equals(","))
						{
							expected = expected.substring(0, expected.length() - 1);
						}
					}
					
					// If every field is empty, expected becomes "" here and charAt(0) throws.
					char c1 = expected.charAt(0);
					if(c1 ==',') {
						expected = expected.substring(1); 
						
					}
					String split_value2[]=expected.split(",");
					for(count2=0;count2<split_value2.length;count2++)
				 	{
						
				 	}
					System.out.println("count2---------------"+count2);	

				}
				// count1 and count2 are not reset between rows, so a group keeps the count left by
				// an earlier row of the other kind.
				int count=count1+count2;
				System.out.println("count---------------"+count);
				// Each Weekly group is assumed to meet four times a month. This total is
				// recomputed for every Monthly row, so only the last row's value survives. For
				// example, 3 weekly groups plus 2 monthly dates give 3*4 + 2 = 14.
				query = "Select count(1) from microfin_shg where meeting_frequency='Weekly' ";
				Cursor cursor1 = sqliteDB.rawQuery(
						query, null);
				while (cursor1.moveToNext()) {

					onemonth_notconduct= String.valueOf((cursor1.getInt(0)*4)+count); 
				}

			}
			// The three-month expectation is simply three times the one-month figure, for example
			// 14 * 3 = 42.
			String threemonth_notconduct=String.valueOf(Integer.parseInt(onemonth_notconduct)*3);
			int onemonth1=Integer.parseInt(onemon);
			int threemonth1=Integer.parseInt(threemon);
			
			onemonth_notconduct=String.valueOf(Integer.parseInt(onemonth_notconduct)-onemonth1);
			threemonth_notconduct=String.valueOf(Integer.parseInt(threemonth_notconduct)-threemonth1);
			
			output= onemonth_notconduct+","+threemonth_notconduct;
			return output;
		} catch (Exception ex) {
			System.out.println(ex);
		}
		return output;


	}

	// Works out this month's meeting dates from entries such as "First Mon", counted from the second Sunday
	public String return_monthdetails(String[] split_value, String DB,String function_purpose)

	{
		String days5=""; 
		String[] split_values;
		String days4="";
		String days3="";
		String days1="";
		String days2="";
		for(int i=0  ;i< split_value.length;i++)
		{
			// In "weekly" mode the day names come from the field output instead of from
			// split_value, so each pass of the loop sees the same values.
			if(function_purpose.equals("weekly"))
			{
				days1=output;
				days2=output;
				days3=output;
				days4=output;
				
			}
			else
			{
				 split_values=split_value[i].split(" ");

				if(split_values[0].equalsIgnoreCase("First"))
				{
					days1=split_values[1]; 
				}
				if(split_values[0].equalsIgnoreCase("Second"))
				{
					days2=split_values[1];  
				}
				if(split_values[0].equalsIgnoreCase("Third"))
				{
					days3=split_values[1]; 
				}
				if(split_values[0].equalsIgnoreCase("Fourth"))
				{
					days4= split_values[1]; 
				}
			}
			
			
			String s1 = dateFormat.format(date);
			
			String split_valu1[]=s1.split("/");		
			month= split_valu1[1];
			year=split_valu1[0];
			monthname=Integer.parseInt(month);

			java.util.Calendar cal= java.util.Calendar.getInstance(); 
			// This maps the 1-based month from the formatted date to Calendar's 0-based MONTH
			// field. Any value outside 1 to 11 falls through to December (11).
			if(monthname==1)
			{			
				cal.set(java.util.Calendar.MONTH, 0);
			}
			else if(monthname==2)
			{
				cal.set(java.util.Calendar.MONTH, 1);
			}
			else if(monthname==3) 
			{
				cal.set(java.util.Calendar.MONTH, 2);
			}
			else if(monthname==4)
			{
				cal.set(java.util.Calendar.MONTH, 3);
			}
			else if(monthname==5)
			{
				cal.set(java.util.Calendar.MONTH, 4);
			}
			else if(monthname==6)
			{
				cal.set(java.util.Calendar.MONTH, 5);
			}
			else if(monthname==7)
			{
				cal.set(java.util.Calendar.MONTH, 6);
			}
			else if(monthname==8)
			{
				cal.set(java.util.Calendar.MONTH, 7);
			}
			else if(monthname==9)
			{
				cal.set(java.util.Calendar.MONTH, 8);
			}
			else if(monthname==10)
			{
				cal.set(java.util.Calendar.MONTH, 9);
			}
			else if(monthname==11)
			{
				cal.set(java.util.Calendar.MONTH, 10);
			}
			else
			{
				cal.set(java.util.Calendar.MONTH, 11);
			}
			// With Sunday as the first day of the week, setting Sunday in week 2 of the month
			// gives the second Sunday. Every other date is offset from it. For example, if the
			// second Sunday is the 9th, the third is the 16th, the fourth the 23rd and the fifth
			// the 30th.
			cal.setFirstDayOfWeek(1);
			cal.set(java.util.Calendar.DAY_OF_WEEK, 1);
			cal.set(java.util.Calendar.WEEK_OF_MONTH, 2);
			Date secsun = cal.getTime();
			String dates = dateFormat.format(secsun);
			String split_value1[]=dates.split("/");
			secondsunday= Integer.parseInt(split_value1[2]);		

			int thirdsunday=secondsunday+7;
			int Fourthsunday=thirdsunday+7;
			java.util.Calendar cal1 = java.util.Calendar  
					.getInstance();
			// This is the length of the current month, taken from a fresh Calendar. It does not
			// come from cal, whose month was set above.
			int lastdate =cal1.getActualMaximum(java.util.Calendar.DATE);
			int Fifthsunday=Fourthsunday+7;
			// lastcheck is the count of days from the fifth Sunday to month end, plus one more. It
			// decides how many weekday names may still fall in a fifth week. For a 31-day month
			// with the fifth Sunday on the 30th: 31 - 30 + 1 = 2, then 3, so Sun to Tue are
			// accepted.
			int lastcheck=(lastdate-Fifthsunday)+1;
			
			lastcheck=lastcheck+1;

			if(days1.equalsIgnoreCase("Sun"))
			{
				// The first week is the seven days before the second Sunday. With the second
				// Sunday on the 9th, "First Sun" gives 2 and "First Sat" gives 8.
				week1date=(secondsunday-7);										 				
			}
			else if(days1.equalsIgnoreCase("Mon"))
			{
				week1date=(secondsunday-6);
			}
			else if(days1.equalsIgnoreCase("Tue"))
			{
				week1date=(secondsunday-5);
			}
			else if(days1.equalsIgnoreCase("Wed"))
			{
				week1date=(secondsunday-4);
			}
			else if(days1.equalsIgnoreCase("Thu"))
			{
				week1date=(secondsunday-3);
			}
			else if(days1.equalsIgnoreCase("Fri"))
			{
				week1date=(secondsunday-2);
			}
			else if(days1.equalsIgnoreCase("Sat"))
			{
				week1date=(secondsunday-1);
			}

			if(days2.equalsIgnoreCase("Sun"))
			{
				week2date=secondsunday;										 				
			}
			else if(days2.equalsIgnoreCase("Mon"))
			{
				week2date=secondsunday+1;
			}
			else if(days2.equalsIgnoreCase("Tue"))
			{
				week2date=secondsunday+2;
			}
			else if(days2.equalsIgnoreCase("Wed"))
			{
				week2date=secondsunday+3;
			}
			else if(days2.equalsIgnoreCase("Thu"))
			{
				week2date=secondsunday+4;
			}
			else if(days2.equalsIgnoreCase("Fri"))
			{
				week2date=secondsunday+5;
			}
			else if(days2.equalsIgnoreCase("Sat"))
			{
				week2date=secondsunday+6;
			}

			if(days3.equalsIgnoreCase("Sun"))
			{
				week3date=thirdsunday;										 				
			}
			else if(days3.equalsIgnoreCase("Mon"))
			{
				week3date=thirdsunday+1;
			}
			else if(days3.equalsIgnoreCase("Tue"))
			{
				week3date=thirdsunday+2;
			}
			else if(days3.equalsIgnoreCase("Wed"))
			{
				week3date=thirdsunday+3;
			}
			else if(days3.equalsIgnoreCase("Thu"))
			{
				week3date=thirdsunday+4;
			}
			else if(days3.equalsIgnoreCase("Fri"))
			{
				week3date=thirdsunday+5;
			}
			else if(days3.equalsIgnoreCase("Sat"))
			{
				week3date=thirdsunday+6;
			} 

			if(days4.equalsIgnoreCase("Sun"))
			{
				week4date=Fourthsunday;										 				
			}
			else if(days4.equalsIgnoreCase("Mon"))
			{
				week4date=Fourthsunday+1;
			}
			else if(days4.equalsIgnoreCase("Tue"))
			{
				week4date=Fourthsunday+2;
			}
			else if(days4.equalsIgnoreCase("Wed"))
			{
				week4date=Fourthsunday+3;
			}
			else if(days4.equalsIgnoreCase("Thu"))
			{
				week4date=Fourthsunday+4;
			}
			else if(days4.equalsIgnoreCase("Fri"))
			{
				week4date=Fourthsunday+5;
			}
			else if(days4.equalsIgnoreCase("Sat"))
			{
				week4date=Fourthsunday+6;
			} 
			if(lastcheck>0)
			{
				if(lastcheck==1)
				{ 
					if(days5.equalsIgnoreCase("Sun"))
					{
						week5date=Fifthsunday;										 				
					}
				}
				else if(lastcheck==2)
				{
					if(days5.equalsIgnoreCase("Sun"))
					{
						week5date=Fifthsunday;										 				
					}
					else if(days5.equalsIgnoreCase("Mon"))
					{

						week5date=Fifthsunday+1;
					} 
				}
				else if(lastcheck==3)
				{
					if(days5=="Sun")
					{
						week5date=Fifthsunday;										 				
					}
					else if(days5.equalsIgnoreCase("Mon"))
					{

						week5date=Fifthsunday+1;
					} 
					else if(days5.equalsIgnoreCase("Tue"))
					{
						week5date=Fifthsunday+2;

					}
				}
				else if(lastcheck==4)
				{

					if(days5=="Sun")
					{
						week5date=Fifthsunday;										 				
					}
					else if(days5.equalsIgnoreCase("Mon"))
					{

						week5date=Fifthsunday+1;
					} 
					else if(days5.equalsIgnoreCase("Tue"))
					{
						week5date=Fifthsunday+2;

					}
					else if(days5.equalsIgnoreCase("Wed"))
					{
						week5date=Fifthsunday+3;

					}
				}
				else if(lastcheck==5)
				{

					if(days5.equalsIgnoreCase("Sun"))
					{
						week5date=Fifthsunday;										 				
					}
					else if(days5.equalsIgnoreCase("Mon"))
					{

						week5date=Fifthsunday+1;
					} 
					else if(days5.equalsIgnoreCase("Tue"))
					{
						week5date=Fifthsunday+2;

					} 
					else if(days5.equalsIgnoreCase("Wed"))
					{
						week5date=Fifthsunday+3;

					} 
					else if(days5.equalsIgnoreCase("Thu"))
					{
						week5date= Fifthsunday+4;

					}
				}

				else if(lastcheck==6)
				{

					if(days5.equalsIgnoreCase("Sun"))
					{
						week5date=Fifthsunday;										 				
					}
					else if(days5.equalsIgnoreCase("Mon"))
					{

						week5date=Fifthsunday+1;
					} 
					else if(days5.equalsIgnoreCase("Tue"))
					{
						week5date=Fifthsunday+2;

					} 
					else if(days5.equalsIgnoreCase("Wed"))
					{
						week5date=Fifthsunday+3;

					} 
					else if(days5.equalsIgnoreCase("Thu"))
					{
						week5date= Fifthsunday+4;

					} 
					else if(days5.equalsIgnoreCase("Fri"))
					{
						week5date= Fifthsunday+5;

					}
				}
				else if(lastcheck==7)
				{

					if(days5.equalsIgnoreCase("Sun"))
					{
						week5date=Fifthsunday;										 				
					}
					else if(days5.equalsIgnoreCase("Mon"))
					{

						week5date=Fifthsunday+1;
					} 
					else if(days5.equalsIgnoreCase("Tue"))
					{
						week5date=Fifthsunday+2;

					} 
					else if(days5.equalsIgnoreCase("Wed"))
					{
						week5date=Fifthsunday+3;

					} 
					else if(days5.equalsIgnoreCase("Thu"))
					{
						week5date= Fifthsunday+4;

					} 
					else if(days5.equalsIgnoreCase("Fri"))
					{
						week5date= Fifthsunday+5;

					}
					else if(days5.equalsIgnoreCase("Sat"))
					{
						week5date= Fifthsunday+6;

					}
				}
			}
			// In weekly mode, the first, second and fifth dates are added only when nonzero. The
			// third and fourth dates are always added to weekly_penalty_members, which grows
			// across calls.
			if(function_purpose.equals("weekly"))
			{
				String m1=String.valueOf(week1date);
				String m2=String.valueOf(week2date);
				if(week1date==0)
				{
	
				}
				else
				{
					if(m1.length()<2)
					{	
						m1="0"+m1;
						week1date=Integer.parseInt(m1);
						 
						weekly_penalty_members.add(week1date);
						
					}
					else 
					{			
						weekly_penalty_members.add(week1date);
					}
				}
				if(week2date==0)
				{
				}
				else
				{
					if(m2.length()<2)
					{	
						m2="0"+m2;
						week2date=Integer.parseInt(m2);
						weekly_penalty_members.add(week2date);
						
					}
					else 
					{			
						weekly_penalty_members.add(week2date);
					} 
				}
				weekly_penalty_members.add(week3date);
				weekly_penalty_members.add(week4date);
				if(week5date==0)
				{
				}
				else
				{
					weekly_penalty_members.add(week5date); 
				}						
				
				System.out.println("week1date"+week1date);
				System.out.println("week2date"+week2date);
				System.out.println("week3date"+week3date);
				System.out.println("week4date"+week4date);
				System.out.println("week5date"+week5date);
				
				System.out.println("m1"+m1);				
				System.out.println("m2"+m2);
			}
			else
			{
				// Outside weekly mode, "today" stores only the day number. Any other purpose
				// stores "d/MM/yyyy" using the month and year fields set above.
				if(week1date!=0)
				{
					if(function_purpose.equals("today"))
					{
						
							week1dates=String.valueOf(week1date);
					}
					else
					{
						week1dates=week1date+"/"+month+"/"+year; 
					}
				}
				if(week2date!=0)
				{
					if(function_purpose.equals("today"))
					{
						week2dates=String.valueOf(week2date);
					}
					else
					{
						week2dates=week2date+"/"+month+"/"+year; 
					}
				}
	
				if(week3date!=0)
				{
					if(function_purpose.equals("today"))
					{
						week3dates=String.valueOf(week3date);
					}
					else
					{
						week3dates=week3date+"/"+month+"/"+year; 
					}
				}
	
				if(week4date!=0)
				{
					if(function_purpose.equals("today"))
					{
						week4dates=String.valueOf(week4date);
					}
					else
					{
						week4dates=week4date+"/"+month+"/"+year;
					}
				}
	
				if(week5date!=0)
				{
	
					if(function_purpose.equals("today"))
					{
						week5dates=String.valueOf(week5date);
					}
					else
					{
						week5dates=week5date+"/"+month+"/"+year; 
					}
				}
	
			}
			
		}
		String output1_return;
		if(DB.equals("meeting_not"))
		{			
			// Both branches build the same five comma-joined fields. A week with no date leaves
			// its field empty, giving adjacent commas such as "3,12,,,".
			output1_return=week1dates+","+week2dates+","+week3dates+","+week4dates+","+week5dates;  

		} 
		else 
		{		
			output1_return=week1dates+","+week2dates+","+week3dates+","+week4dates+","+week5dates;  
		}
		return output1_return;
	}

	
	
	/**
	 * This returns one item per policy name for each of the member's policy ids that has the given
	 * status. A second query is run per id, so an id with no policy row adds nothing. On an error,
	 * the items collected so far are returned.
	 */
	public  ArrayList<ItemDetails> policy_names(String member_id,String status) {
		ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();

		try{

			openDatabase();
			String query="";

			SQLiteDatabase sqliteDB=openDatabase();

			query="select policy_id from microfin_insurance_member where member_id=? and status=?";
			System.out.println("query"+query);

			Cursor cursor = sqliteDB.rawQuery(
					query, new String[]{member_id, status});	
			while (cursor.moveToNext()) {
				System.out.println("policy iddddddddddddddddddd"+cursor.getString(0));
				query="select policy_name from microfin_insurance_policy where policy_id=?";				
				Cursor cursor1 = sqliteDB.rawQuery(
						query, new String[]{cursor.getString(0)});	
				while (cursor1.moveToNext()) {

					ItemDetails item_details=new ItemDetails();
					item_details.setPolicyname(cursor1.getString(0));
					System.out.println("policy namesssssssss"+cursor1.getString(0));

					rslt.add(item_details);
				}

			}return rslt;}catch (Exception ex) {
				ex.printStackTrace();
			}
		return rslt;
	}	

	/**
	 * This returns one item per matching loan request, carrying its loan id and purpose. On an
	 * error, the partial list is returned.
	 */
	public  ArrayList<ItemDetails> loan_products(String member_id,String status) {
		ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();

		try{

			openDatabase();
			String query="";

			SQLiteDatabase sqliteDB=openDatabase();


			query="select loan_id,purpose from microfin_loan_requests where member_id=? and status=?";	
			System.out.println("query  "+query);

			Cursor cursor1 = sqliteDB.rawQuery(
					query, new String[]{member_id, status});	
			while (cursor1.moveToNext()) {

				ItemDetails item_details=new ItemDetails();
				item_details.setLoanId(cursor1.getString(0));
				item_details.setPurpose(cursor1.getString(1));
				System.out.println("policy "+cursor1.getString(0));
				System.out.println("policy "+cursor1.getString(1));

				rslt.add(item_details);
			}	return rslt;}catch (Exception ex) {
				ex.printStackTrace();
			}
		return rslt;
	}	
	
	/**
	 * "disbursment" selects member-type requests for the shg_id bound from meetingid, and includes
	 * the request purpose. Any other flag uses the shg id held by SurveyContext. Note that
	 * setPurpose receives tenures and setPolicyname receives interest, by column position.
	 */
	public  ArrayList<ItemDetails> GetApprovedList(String loanapprovalflag,String meetingid) {
		ArrayList<ItemDetails> rslt = new ArrayList<ItemDetails>();
		SQLiteDatabase sqliteDB=null;

		try{

			String query1="";
			openDatabase();
			sqliteDB=openDatabase();
			int memberid=SurveyContext.getInstance().getShgid();
			if(loanapprovalflag.equals("disbursment")){
				query1="select distinct member_name,photo,b.amount,a.member_id,b.loan_id,b.tenures,b.interest,c.purpose from microfin_members a, microfin_loan_approved b, microfin_loan_requests c where " +
						"a.member_id=b.id and b.status =1 and c.loan_id=b.loan_id and c.Type='member' and shg_id=?";
				System.out.println("---------------------------->"+query1);
				Cursor cursor2 = sqliteDB.rawQuery(
						query1, new String[]{meetingid});	
				while (cursor2.moveToNext()) {

					ItemDetails item_details=new ItemDetails();

					item_details.setName(cursor2.getString(0));
					item_details.setImageNumber(cursor2.getBlob(1));
					item_details.setcin(cursor2.getString(2));
					System.out.println("Amount=========================>"+cursor2.getString(2));
					item_details.setMemberId(cursor2.getString(3));
					item_details.setLoanId(cursor2.getString(4));
					item_details.setPurpose(cursor2.getString(5));
					System.out.println("Tenures=========================>"+cursor2.getString(5));
					item_details.setPolicyname(cursor2.getString(6));
					System.out.println("Interest=========================>"+cursor2.getString(6));
					item_details.setPurpose_loan(cursor2.getString(7));

					rslt.add(item_details);
				}
				return rslt;
			}

			query1="select member_name,photo,b.amount,a.member_id,b.loan_id,b.tenures,b.interest from microfin_members a, microfin_loan_approved b, microfin_loan_requests c where " +
					"a.member_id=b.member_id and b.status =1 and shg_id="+memberid;
			System.out.println("---------------------------->"+query1);
			Cursor cursor2 = sqliteDB.rawQuery(
					query1, null);	
			while (cursor2.moveToNext()) {

				ItemDetails item_details=new ItemDetails();

				item_details.setName(cursor2.getString(0));
				item_details.setImageNumber(cursor2.getBlob(1));
				item_details.setcin(cursor2.getString(2));
				System.out.println("Amount=========================>"+cursor2.getString(2));
				item_details.setMemberId(cursor2.getString(3));
				item_details.setLoanId(cursor2.getString(4));
				item_details.setPurpose(cursor2.getString(5));
				System.out.println("Tenures=========================>"+cursor2.getString(5));
				item_details.setPolicyname(cursor2.getString(6));
				System.out.println("Interest=========================>"+cursor2.getString(6));

				rslt.add(item_details);

			}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		finally{	 
			// The database is closed on every path, including the early return in the disbursment
			// branch.
			sqliteDB.close();
		}
		return rslt;
	}
}
