/*
 * Shows a member's subscription payment history, works out the subscription still owed and a
 * penalty, and records a payment. onCreate loads the history rows and sizes the list to fit them.
 * It then reads the group's default settings and picks one of three calculators: weekly,
 * monthlyDay for named meeting days, or montlyDate for numbered dates. The calculators share the
 * fields total_amount, to_be_paid and penalty_total, and they need start, end and the settings
 * fields set first. onCreate shows the results, and pay() saves to_be_paid plus penalty_total as
 * one meeting row.
 */
package com.melbeza.onefin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.Validations;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.joda.time.DateTime;
import org.joda.time.Months;
import org.joda.time.Weeks;

public class SubscriptionFragment extends Activity {

	ListView sub_list;
	TextView total_val, noHistory;
	TextView amount_val, penalty_val;
	Button pay;
	/**
	 * Created when the activity object is constructed, with the activity passed in, so it exists
	 * before onCreate runs.
	 */
	Databasehandler db = new Databasehandler(this);
	BusinessLogic bl = new BusinessLogic();
	Validations v = new Validations();
	/**
	 * History rows: getcin() holds the payment date as dd/MM/yyyy, and getName() holds the paid
	 * amount as an integer string.
	 */
	ArrayList<ItemDetails> list = new ArrayList<ItemDetails>();
	String member_id, shg_id,member_name,shg_name;
	/**
	 * Filled from getDefaultSubSav and read by position: formation date, subscription, savings,
	 * frequency, meeting day text, penalty flag, penalty days, penalty amount.
	 */
	ArrayList details=new ArrayList(8);
	String dof,meeting_frequency,meeting_day,penalty;
	int savings,penalty_amount,penalty_days,subscription;
	DateTime start,end;
	String regex = "(?<=[\\w&&\\D])(?=\\d)";
	String[] meeting_date_Array,meeting_day_Array;
	/**
	 * Day-of-month strings with every non-digit stripped; used only by montlyDate.
	 */
	ArrayList meeting_date_list=new ArrayList();
	ArrayList meeting_day_list=new ArrayList();
	int total_amount=0;
	/**
	 * Day numbers of the meeting dates that getDateList returns for one month; monthlyDay replaces
	 * it whenever the payment month changes.
	 */
	ArrayList meeting_day_temp_list=new ArrayList();
    /**
     * Today's date is captured once, when the object is built, and split into day, month (1-based,
     * from the MM pattern) and year for the calculators.
     */
    Date current_date_obj=new Date();
    DateFormat dateFormat=new SimpleDateFormat("dd/MM/yyyy");
    String current_date=dateFormat.format(current_date_obj);
    String[] cur_items=current_date.split("/");
    int cur_year=Integer.parseInt(cur_items[2]);
    int cur_month=Integer.parseInt(cur_items[1]);
    int cur_day=Integer.parseInt(cur_items[0]);
    private String total;
    byte[] photo;
 	private int penalty_total;
	private int to_be_paid;

	@SuppressLint("ResourceAsColor")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subscription_fragment);
		Intent intent= getIntent();
		shg_id=intent.getStringExtra("shg_id");
		member_id=intent.getStringExtra("member_id");
		shg_name=intent.getStringExtra("shg_name");
		member_name=intent.getStringExtra("member_name");
		photo=intent.getByteArrayExtra("photo");
		sub_list = (ListView) findViewById(R.id.sub_list);
		total_val = (TextView) findViewById(R.id.total_val);
		amount_val = (TextView) findViewById(R.id.amount_val);
		penalty_val = (TextView) findViewById(R.id.penalty_val);
		noHistory = (TextView) findViewById(R.id.nohistory);
		pay= (Button) findViewById(R.id.pen_pay);
		// Both results start at zero, so they stay zero and the pay button is disabled when the
		// settings check fails.
		to_be_paid=0;
		penalty_total=0;
		list = db.getSubSavHistory(member_id, "sub");
		if (list.isEmpty()) {
			sub_list.setVisibility(View.GONE);
			noHistory.setVisibility(View.VISIBLE);
		} else {
			sub_list.setVisibility(View.VISIBLE);
			noHistory.setVisibility(View.GONE);
		}
		ItemListBaseAdapter adapter = new ItemListBaseAdapter(this, list, "mpsubscription",
				db, null);
		// The height is computed before the adapter is attached, because the helper calls the
		// adapter's getView itself.
		setListViewHeightBasedOnChildren(sub_list,list.size(),adapter);
		sub_list.setAdapter(adapter);
		total = db.getTotalSubsav(member_id, "sub");
		total_val.setText(total);
		if (!db.isSettingsCompleted(shg_id,"all")) {
			bl.gettoast("Complete Group Settings and Product Settings to Proceed", this);
		}
		else{
			// The positions read below must match the order that getDefaultSubSav returns;
			// positions 6 and 7 are read only when penalties are enabled.
			details=db.getDefaultSubSav(member_id,"sub_def",shg_id);
			dof=details.get(0).toString();
			subscription=Integer.parseInt(details.get(1).toString());
			savings=Integer.parseInt(details.get(2).toString());
			meeting_frequency=details.get(3).toString();
			meeting_day=details.get(4).toString();
			penalty=details.get(5).toString();
			if(penalty.equalsIgnoreCase("yes")){
				penalty_days=Integer.parseInt(details.get(6).toString());
				penalty_amount=Integer.parseInt(details.get(7).toString());
				} 
				else{
					penalty_days=0;
					penalty_amount=0;
				}
				
				// The formation date is expected to start with a yyyy-MM-dd part, followed by a
				// space and anything else.
				String[] items=dof.split(" ")[0].split("-");
				int form_year=Integer.parseInt(items[0]);
				int form_month=Integer.parseInt(items[1]);
				int form_day=Integer.parseInt(items[2]);
				
				// Both ends are set at midnight, so the Weeks and Months counts below come out in
				// whole units.
				start= new DateTime(form_year,form_month,form_day,0,0,0,0);
				end= new DateTime(cur_year,cur_month,cur_day,0,0,0,0);
			if (meeting_frequency.equalsIgnoreCase("monthly")) {
			
				// Any of the four ordinal words selects weekday-based monthly meetings; otherwise
				// the text is treated as a comma list of day numbers.
				if ( (meeting_day.contains("First")  || meeting_day.contains("Second") || meeting_day.contains("Third")|| meeting_day.contains("Fourth"))) {
					meeting_day_Array=meeting_day.split(",");
					for(int i=0;i<meeting_day_Array.length;i++){
						meeting_day_list.add(meeting_day_Array[i]);
					
					}
					meeting_day_temp_list=v.getDateList(form_year, form_month,meeting_day_list);
					monthlyDay();
				} else{
					meeting_date_Array=meeting_day.split(",");
					for(int i=0;i<meeting_date_Array.length;i++){
						// Suffixes are removed, so an entry such as "5th" becomes "5".
						meeting_date_list.add((meeting_date_Array[i].replaceAll("[^0-9]", "")));
					}
					montlyDate();
					
				}
			} else{
				// Any frequency other than monthly uses the weekly rules.
				weekly();
			}
				
			
		}
		amount_val.setText(""+to_be_paid);
		penalty_val.setText(""+penalty_total);
		if(to_be_paid==0 && penalty_total==0){
			pay.setEnabled(false);
			pay.setBackgroundColor(R.color.grey);
		}
	
	}
	/**
	 * Builds each row through the adapter, reusing the previous row view, measures it, and adds up
	 * the heights plus one divider between each pair of rows. For example, 3 rows of 50px with 2px
	 * dividers give 1 + 150 + 4 = 155.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView,int Size,ItemListBaseAdapter penadapter) {
	    int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
	    int totalHeight = 1;
	    View view = null;
	    for (int i = 0; i < Size; i++) {
	       view = penadapter.getView(i, view, listView);
	       view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
	       view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
	       totalHeight += view.getMeasuredHeight();
	    }
	    ViewGroup.LayoutParams params = listView.getLayoutParams();
	    params.height = totalHeight
	            + (listView.getDividerHeight() * (penadapter.getCount() - 1));
	    listView.setLayoutParams(params);
	    listView.requestLayout();
	}
	/**
	 * Credits each nonzero payment against the weekly meeting that follows the previous payment,
	 * then compares the weeks elapsed since formation with what was credited.
	 */
	public void weekly(){
		int previous_date=0,previous_month=0,previous_year=0,correct_date;
		for(int i=0;i<list.size();i++)
        {
			ItemDetails item=list.get(i);
			String payment_date=item.getcin();
			int paid_amount=Integer.parseInt(item.getName());
			if(paid_amount!=0)
			{
			String[] date=payment_date.split("/");
			String paid_date=date[0];
			String paid_month=date[1];
			String paid_year=date[2];
			int paid_date_int=Integer.parseInt(paid_date);
			int paid_month_int=Integer.parseInt(paid_month);
			int paid_year_int=Integer.parseInt(paid_year);
			Calendar cal=Calendar.getInstance();
			cal.set(paid_year_int,paid_month_int,paid_date_int);
			// The first payment, and every payment when the meeting day names no weekday, counts
			// in full.
			if(previous_year==0 || v.getDayVal(meeting_day)==0){
				
				total_amount=total_amount+paid_amount;
			}
			else
				{
				// The month is passed 0-based (minus 1), and the result is shifted back to 1-based
				// with plus 1 for the comparisons below.
				HashMap map=v.getNextDateOfDay(previous_year, previous_month - 1, previous_date, meeting_day);
				correct_date=Integer.parseInt(map.get("date").toString());
				int correct_month=Integer.parseInt(map.get("month").toString()) + 1;
				int correct_year=Integer.parseInt(map.get("year").toString());
				// A payment counts in full in three cases. The first is a payment in the meeting's
				// month on or before meeting day plus penalty_days. The second is a payment in the
				// month before that, on or after that day. The third is the same as the second,
				// but across a December to January year change.
				if(((paid_date_int<=((penalty_days)+correct_date))&&((paid_month_int==correct_month) && paid_year_int==correct_year ))||
				((paid_date_int>=((penalty_days)+correct_date))&&((correct_month-paid_month_int==1) && paid_year_int==correct_year))||
				((paid_date_int>=((penalty_days)+correct_date))&&(((paid_month_int)-(correct_month)==11)&& correct_year-(paid_year_int)==1)))
				{
					total_amount=total_amount+paid_amount;
					
				}
				else
					{
					// A late payment credits at most one subscription, since paid - (paid -
					// subscription) equals subscription. For example, 150 paid on 100 credits 100,
					// and anything under 100 credits nothing and adds a penalty instead.
					if(paid_amount>=subscription)
					{
						total_amount=total_amount+(paid_amount-(paid_amount-subscription));
					}
					else
					{
						penalty_total=penalty_total+penalty_amount;
						
					}
					
				}
			}
			// Only nonzero payments move the reference point for the next expected meeting.
			previous_date=paid_date_int;
			previous_month=paid_month_int;
			previous_year=paid_year_int;
			}
             
        }
	  Weeks weeks=Weeks.weeksBetween(start,end);
      int no_of_weeks=weeks.getWeeks();
      HashMap map=v.getNextDateOfDay(previous_year, previous_month - 1, previous_date, meeting_day);
      if(map!=null){
      correct_date=Integer.parseInt(map.get("date").toString());
  		int correct_month=Integer.parseInt(map.get("month").toString());
		int correct_year=Integer.parseInt(map.get("year").toString());
		// When nothing was credited, the member owes every week elapsed plus the current one, and
		// one penalty. For example, 3 weeks at 100 gives 400.
		if(total_amount==0){
			to_be_paid=to_be_paid+(no_of_weeks*subscription)+subscription;
			penalty_total=penalty_total+penalty_amount;
		}
		else if(((cur_day<=((penalty_days)+correct_date))&&(cur_month-previous_month==1) && cur_year==previous_year )||
				((cur_day<=((penalty_days)+correct_date))&&(((previous_month)-(cur_month)==11)&& (cur_year-(previous_year))==1))|| (cur_day<=((penalty_days)+correct_date)&&(previous_month)==(cur_month)&& (cur_year)==(previous_year)))  {
			 to_be_paid=to_be_paid+(no_of_weeks*subscription)+subscription-total_amount;
		}
		else{
			to_be_paid=to_be_paid+(no_of_weeks*subscription)+subscription-total_amount;
			penalty_total+=penalty_amount;	  
			}
      }
      // However many penalties accrued, at most one penalty_amount is charged.
      if(penalty_total!=0){
    	  penalty_total=penalty_amount;
      }
      if(to_be_paid<0){
    	  to_be_paid=0;
      }
      System.out.println("to_be_paid===================>"+to_be_paid);
      System.out.println("penalty_total===================>"+penalty_total);
      
	}
	
	/**
	 * Steps through nonzero payments and matches each one to the next expected meeting date in its
	 * month, using index. It credits the payment and sets or clears penalty_total, then compares
	 * the credited amount with the installments due up to today.
	 */
	public void monthlyDay(){
		int previous_month = 0,previous_year = 0,index=0;
		for (int i = 0; i < list.size(); i++) {
			ItemDetails item = list.get(i);
			String payment_date = item.getcin();
			int paid_amount = Integer.parseInt(item.getName().toString());
			if(paid_amount!=0)
			{
				
				String[] date = payment_date.split("/");
				String paid_date = date[0];
				String paid_month = date[1];
				String paid_year = date[2];
				int paid_date_int = Integer.parseInt(paid_date);
				int paid_month_int = Integer.parseInt(paid_month);
				int paid_year_int = Integer.parseInt(paid_year);
				// The month's meeting dates are recomputed when a payment falls in a different month
				// from the previous one, the first payment included.
				if(paid_month_int!=previous_month || paid_year_int!=previous_year){
					meeting_day_temp_list.clear();
					meeting_day_temp_list=v.getDateList(paid_year_int,paid_month_int,meeting_day_list);
				}
				// The first nonzero payment is always credited in full. If its day is a meeting
				// date, index moves to that meeting, so the increment below points at the
				// following one.
				if (previous_year == 0) {
						if (meeting_day_temp_list.contains(paid_date_int)) {
							 index = meeting_day_temp_list.indexOf(paid_date_int);
							total_amount=total_amount+paid_amount;
							}
						else{
							// not matching date ,have payment
							total_amount=total_amount+paid_amount;
							
						}

					} else {
						int meeting_date= Integer.parseInt(meeting_day_temp_list.get(index).toString());
						// The first meeting of a month may be paid from the previous month, or
						// across a year change, as long as it falls within the grace days.
						if(index==0){	
						if(((paid_date_int<=((penalty_days)+meeting_date))&&(((paid_month_int)- previous_month==1) && paid_year_int==previous_year )||
						((paid_date_int<=((penalty_days)+meeting_date))&&(((previous_month))-(paid_month_int)==11)&& (paid_year_int-(previous_year))==1)|| (paid_date_int<=((penalty_days)+meeting_date)&&(previous_month)==(paid_month_int)&& (previous_year)==(paid_year_int)))){
							
							// An amount above the subscription is taken to include the penalty, so
							// that amount is deducted and any penalty cleared. For example, with
							// subscription 100 and penalty 20, a payment of 120 credits 100.
							if(paid_amount>subscription){
								total_amount=total_amount+(paid_amount-penalty_amount);
								penalty_total=0;
								}else
								{
									 total_amount=total_amount+(paid_amount);
								}
						}else{
								if(paid_amount>subscription){
									total_amount=total_amount+(paid_amount-penalty_amount);
									penalty_total=0;
									}else
									{
										 total_amount=total_amount+(paid_amount);
										 penalty_total=penalty_amount;
									}
						}
						}else{
							if((paid_date_int<=((penalty_days)+meeting_date))&& (previous_month)==(paid_month_int)&& (previous_year)==(paid_year_int)){
								if(paid_amount>subscription){
									total_amount=total_amount+(paid_amount-penalty_amount);
									penalty_total=0;
									}else
									{
										total_amount=total_amount+paid_amount;
										
									}
							}
							else if(((paid_date_int>((penalty_days)+meeting_date))&&(previous_month)==(paid_month_int)&& (previous_year)==(paid_year_int))
									&& paid_date_int<Integer.parseInt(meeting_day_temp_list.get((index+1)%meeting_day_temp_list.size()).toString())
									&& (index+1)%meeting_day_temp_list.size()!=0)
								
							{
								if(paid_amount>subscription){
									total_amount=total_amount+(paid_amount-penalty_amount);
									penalty_total=0;
									}else
									{
										total_amount=total_amount+paid_amount;
										penalty_total=penalty_amount;
										
									}
							} else{
								// The payment matched no meeting, so a penalty is added and i is
								// stepped back. The same payment is then tried again against the
								// next index, which moves forward below.
								penalty_total=penalty_total+penalty_amount;
								i=i-1;
								
							}
						}
					}
				// index cycles through the month's meeting dates.
				index=index+1;
				index=index%meeting_day_temp_list.size();
				previous_month=paid_month_int;
				previous_year=paid_year_int;
			} 
		}
		Months months=Months.monthsBetween(start,end);
		int no_of_months=months.getMonths();
		// Each full month since formation expects one subscription per meeting date. For example,
		// 4 months with 2 meetings at 100 each gives 800.
		int total_payment=(subscription*no_of_months)*(meeting_day_temp_list.size());
		int overdue_payment=total_payment;
		
		// Adds one subscription for each meeting day in the list that is before today, and another
		// to overdue_payment once that day's grace has also passed. For example, today 20,
		// meetings on 5 and 15, and 3 grace days add 200 to both totals.
		for(int i=0;i< meeting_day_temp_list.size();i++){
			if(cur_day>Integer.parseInt(meeting_day_temp_list.get(i).toString())){
				total_payment=total_payment+subscription;
			}
			if(cur_day>Integer.parseInt(meeting_day_temp_list.get(i).toString())+penalty_days){
				overdue_payment=overdue_payment+subscription;
			}
		}
		
		// One penalty amount is charged here when an installment past its grace days is unpaid;
		// otherwise the loop's result stands.
		if(total_amount<overdue_payment){
			penalty_total=penalty_amount;
		}
		// The amount owed is the expected total minus the credited total, and it can be negative
		// until it is floored below.
		to_be_paid=to_be_paid+((total_payment-total_amount));
		
		if(penalty_total!=0){
			penalty_total=penalty_amount;
		 }else if(penalty_total<=0){
		 	  penalty_total=0;
		}
		 // When nothing is owed, any penalty is dropped as well.
		 if(to_be_paid<=0){
			 to_be_paid=0;
			 penalty_total=0;
		 }
	}

	/**
	 * Same matching and totals as monthlyDay, but against the fixed day numbers from the settings
	 * instead of dates recomputed for each payment's month.
	 */
	public void montlyDate(){
		int previous_month = 0,previous_year = 0,index=0;
		for (int i = 0; i < list.size(); i++) {
			ItemDetails item = list.get(i);
			String payment_date = item.getcin();
			int paid_amount = Integer.parseInt(item.getName().toString());
			if(paid_amount!=0)
			{
				
				String[] date = payment_date.split("/");
				String paid_date = date[0];
				String paid_month = date[1];
				String paid_year = date[2];
				int paid_date_int = Integer.parseInt(paid_date);
				int paid_month_int = Integer.parseInt(paid_month);
				int paid_year_int = Integer.parseInt(paid_year);
				if (previous_year == 0) {
					// The list holds digit strings, so the day is turned into a string before it
					// is looked up.
					if (meeting_date_list.contains(paid_date_int + "")) {
						index = meeting_date_list.indexOf(paid_date_int + "");
						 total_amount=total_amount+paid_amount;
					}
					else{
						// not matching date ,have payment
						total_amount=total_amount+paid_amount;
					}
				} else {
					// meeting_date is the day number of the meeting that the current payment is
					// expected to cover.
					int meeting_date= Integer.parseInt(meeting_date_list.get(index).toString());
					if(index==0){	
					if(((paid_date_int<=((penalty_days)+meeting_date))&&(((paid_month_int)- previous_month==1) && paid_year_int==previous_year )||
					((paid_date_int<=((penalty_days)+meeting_date))&&(((previous_month))-(paid_month_int)==11)&& (paid_year_int-(previous_year))==1)|| (paid_date_int<=((penalty_days)+meeting_date)&&(previous_month)==(paid_month_int)&& (previous_year)==(paid_year_int)))){
						
						if(paid_amount>subscription){
							total_amount=total_amount+(paid_amount-penalty_amount);
							penalty_total=0;
							}else
							{
								 total_amount=total_amount+(paid_amount);
							}
					}else{
							if(paid_amount>subscription){
								total_amount=total_amount+(paid_amount-penalty_amount);
								penalty_total=0;
								}else
								{
									 total_amount=total_amount+(paid_amount);
									 penalty_total=penalty_amount;
								}
					}
					}else{
						if((paid_date_int<=((penalty_days)+meeting_date))&& (previous_month)==(paid_month_int)&& (previous_year)==(paid_year_int)){
							if(paid_amount>subscription){
								total_amount=total_amount+(paid_amount-penalty_amount);
								penalty_total=0;
								}else
								{
									total_amount=total_amount+paid_amount;
									
								}
						}
						else if(((paid_date_int>((penalty_days)+meeting_date))&&(previous_month)==(paid_month_int)&& (previous_year)==(paid_year_int))
								&& paid_date_int<Integer.parseInt(meeting_date_list.get((index+1)%meeting_date_list.size()).toString())
								&& (index+1)%meeting_date_list.size()!=0)
							
						{
							if(paid_amount>subscription){
								total_amount=total_amount+(paid_amount-penalty_amount);
								penalty_total=0;
								}else
								{
									total_amount=total_amount+paid_amount;
									penalty_total=penalty_amount;
									
								}
						} else{
							penalty_total=penalty_total+penalty_amount;
							i=i-1;
							
						}
					}
				}
				index=index+1;
				index=index%meeting_date_list.size();
				previous_month=paid_month_int;
				previous_year=paid_year_int;
			} 
		}
		Months months=Months.monthsBetween(start,end);
		int no_of_months=months.getMonths();
		// Expected total is full months times meeting dates per month times subscription; the loop
		// below adds the installments already passed in the current month.
		int total_payment=(subscription*no_of_months)*(meeting_date_list.size());
		int overdue_payment=total_payment;
		
		for(int i=0;i< meeting_date_list.size();i++){
			if(cur_day>Integer.parseInt(meeting_date_list.get(i).toString())){
				total_payment=total_payment+subscription;
			}
			if(cur_day>Integer.parseInt(meeting_date_list.get(i).toString())+penalty_days){
				overdue_payment=overdue_payment+subscription;
			}
		}
		
		if(total_amount<overdue_payment){
			penalty_total=penalty_amount;
		}
		to_be_paid=to_be_paid+((total_payment-total_amount));
		
		if(penalty_total!=0){
			penalty_total=penalty_amount;
		 }else if(penalty_total<=0){
		 	  penalty_total=0;
		}
		 if(to_be_paid<=0){
			 to_be_paid=0;
			 penalty_total=0;
		 }
	
	}
	/**
	 * Records one meeting row for today that holds the amount owed plus the penalty as the
	 * subscription, with savings set to zero and attendance marked.
	 */
	public void pay(View v){
		
		// The date uses the dd/MM/yyyy form that the calculators parse from history rows.
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
     	Date dateobj = new Date();
     	String date = dateFormat.format(dateobj);
     	ContentValues values= new ContentValues();
     	values.put("member_Id",member_id);
     	values.put("shg_Id",shg_id);
     	values.put("Date",date);
     	values.put("subscription",(to_be_paid+penalty_total));
     	values.put("attendance","true");
     	values.put("savings","0");
    	// Only a positive result from save counts as success; otherwise the screen stays open with
    	// no message.
    	if (db.save(values, "microfin_member_meeting") > 0) {
    		bl.gettoast("Successfully Paid!!!", this);
    		// The group and member extras are passed on to the passbook, and this screen is
    		// finished so it leaves the back stack.
    		Intent i=new Intent(this,MemberPassbook.class);
    		i.putExtra("shg_id",shg_id);
			i.putExtra("shg_name",shg_name);
    		i.putExtra("member_id",member_id);
    		i.putExtra("photo",photo);
    		i.putExtra("member_name",member_name);
    		startActivity(i);
    		this.finish();
    	}
    	
	}
}
