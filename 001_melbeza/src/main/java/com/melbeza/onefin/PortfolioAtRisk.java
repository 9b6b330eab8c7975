/*
 * Shows a two-column portfolio-at-risk table for one group. Each column has amounts in six buckets
 * (current, then late 30, 60, 90, 120 and 150) and each bucket's share of that column's total.
 * onCreate reads the group and report ids from the launching intent and binds both sets of views.
 * It labels the columns with 31st March of this calendar year and of the next, then fetches one
 * delimited string from Databasehandler and parses it. Both columns go through the same
 * sum-then-divide steps, so the running total and the percentages are reset between them.
 */
package com.melbeza.onefin;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;

import java.util.Calendar;

public class PortfolioAtRisk extends MenuActivity{
	/**
	 * Two parallel sets of fifteen views. The names without a suffix fill the column for this
	 * calendar year's March date, and the names ending in 1 fill the column for the following
	 * year.
	 */
	TextView finyear,curramount,currperc,late_30_amount,late_30_perc,
	late_60_amount,late_60_perc,late_90_amount,late_90_perc,
	late_120_amount,late_120_perc,late_150_amount,late_150_perc,total_amount,total_perc,
	finyear1,curramount1,currperc1,late_30_amount1,late_30_perc1,
	late_60_amount1,late_60_perc1,late_90_amount1,late_90_perc1,
	late_120_amount1,late_120_perc1,late_150_amount1,late_150_perc1,total_amount1,total_perc1;
	/**
	 * Created with this activity as its context when the field is initialised, before onCreate
	 * runs.
	 */
	Databasehandler db = new Databasehandler(this);
	int report_id = 0;
	String shg_id = "";
	String target = "";
	String type = "";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_portfolio_at_risk);
		Intent intent = getIntent();
		// Every extra is read through getExtras(), so the screen expects a launching intent that
		// carries shg_id, target, type and report_id; getInt gives 0 when report_id is absent.
		shg_id = intent.getExtras().getString("shg_id");
		target = intent.getExtras().getString("target");
		type =intent.getExtras().getString("type");
		report_id = intent.getExtras().getInt("report_id");
		// Called with the group and report ids before any view is bound; its return value is not
		// kept.
		db.getCheckViewed(shg_id, report_id);
		finyear = (TextView) findViewById(R.id.finyear);
		curramount = (TextView) findViewById(R.id.curramount);
		currperc = (TextView) findViewById(R.id.currperc);
		late_30_amount = (TextView) findViewById(R.id.late_30_amount);
		late_30_perc = (TextView) findViewById(R.id.late_30_perc);
		late_60_amount = (TextView) findViewById(R.id.late_60_amount);
		late_60_perc = (TextView) findViewById(R.id.late_60_perc);
		late_90_amount = (TextView) findViewById(R.id.late_90_amount);
		late_90_perc = (TextView) findViewById(R.id.late_90_perc);
		late_120_amount = (TextView) findViewById(R.id.late_120_amount);
		late_120_perc = (TextView) findViewById(R.id.late_120_perc);
		late_150_amount = (TextView) findViewById(R.id.late_150_amount);
		late_150_perc = (TextView) findViewById(R.id.late_150_perc);
		total_amount = (TextView) findViewById(R.id.total_amount);
		total_perc = (TextView) findViewById(R.id.total_perc);

		finyear1 = (TextView) findViewById(R.id.finyear1);
		curramount1 = (TextView) findViewById(R.id.curramount1);
		currperc1 = (TextView) findViewById(R.id.currperc1);
		late_30_amount1 = (TextView) findViewById(R.id.late_30_amount1);
		late_30_perc1 = (TextView) findViewById(R.id.late_30_perc1);
		late_60_amount1 = (TextView) findViewById(R.id.late_60_amount1);
		late_60_perc1 = (TextView) findViewById(R.id.late_60_perc1);
		late_90_amount1 = (TextView) findViewById(R.id.late_90_amount1);
		late_90_perc1 = (TextView) findViewById(R.id.late_90_perc1);
		late_120_amount1 = (TextView) findViewById(R.id.late_120_amount1);
		late_120_perc1 = (TextView) findViewById(R.id.late_120_perc1);
		late_150_amount1 = (TextView) findViewById(R.id.late_150_amount1);
		late_150_perc1 = (TextView) findViewById(R.id.late_150_perc1);
		total_amount1 = (TextView) findViewById(R.id.total_amount1);
		total_perc1 = (TextView) findViewById(R.id.total_perc1);
		
		// The year comes from the device clock, not from the data. For calendar year Y the columns
		// read 31st March Y and 31st March Y+1, and the same Y is passed to the query below.
		final Calendar c=Calendar.getInstance();
		int year=c.get(Calendar.YEAR);
		String yr = "31st March "+String.valueOf(year);
		finyear.setText(yr);
		yr = "31st March "+String.valueOf(year+1);
		finyear1.setText(yr);
		
		// An empty string selects the else branch. Otherwise the string must be two comma lists
		// joined by '~', each with at least six entries, where '-' marks a bucket with no value.
		String details = db.getPortfolioAtRisk(shg_id,year);
				

		// Running total and per-bucket percentages, used for the first column, then reset and used
		// again for the second.
		float totalval = 0.0f;
		float currentperc_val = 0.0f;
		float late_30_perc_val = 0.0f;
		float late_60_perc_val = 0.0f;
		float late_90_perc_val = 0.0f;
		float late_120_perc_val = 0.0f;
		float late_150_perc_val = 0.0f;
		if(!details.equals("")){
			String val[] = details.split("~");
			System.out.println("^^^^^^^^^^^^^^^^^^^^^^^^^^^  "+details);
			String currentyr = val[0];
			String nextyr =val[1];
			String currentyrval[] = currentyr.split(",");
			String nextyrval[] = nextyr.split(",");
			
			//currentyrval current,late 30,late 60,late 90,late 120,late 150
			//nextyrval current,late 30,late 60,late 90,late 120,late 150
			
			for(int i=0;i<6;i++){
				if(!currentyrval[i].equals("-")){
					totalval = totalval+Float.valueOf(currentyrval[i]);
				}
			}
			
			// Each percentage is the bucket amount divided by the column total, times 100. With
			// the example above, current becomes about 66.67 and late 30 about 33.33, while the
			// '-' buckets keep 0.
			if(!currentyrval[0].equals("-")){
				currentperc_val = (Float.valueOf(currentyrval[0])/totalval)*100;
			}
			if(!currentyrval[1].equals("-")){
				late_30_perc_val = (Float.valueOf(currentyrval[1])/totalval)*100;
			}
			if(!currentyrval[2].equals("-")){
				late_60_perc_val = (Float.valueOf(currentyrval[2])/totalval)*100;
			}
			if(!currentyrval[3].equals("-")){
				late_90_perc_val = (Float.valueOf(currentyrval[3])/totalval)*100;
			}
			if(!currentyrval[4].equals("-")){
				late_120_perc_val = (Float.valueOf(currentyrval[4])/totalval)*100;
			}
			if(!currentyrval[5].equals("-")){
				late_150_perc_val = (Float.valueOf(currentyrval[5])/totalval)*100;
			}
			// The total percentage is written as the literal 100, not summed from the buckets.
			// Amount cells show the raw strings, so a '-' bucket shows '-' as its amount and 0.0
			// as its percentage.
			total_amount.setText(String.valueOf(totalval));
			total_perc.setText("100");
			curramount.setText(currentyrval[0]);
			currperc.setText(String.valueOf(currentperc_val));
			late_30_amount.setText(currentyrval[1]);
			late_30_perc.setText(String.valueOf(late_30_perc_val));
			late_60_amount.setText(currentyrval[2]);
			late_60_perc.setText(String.valueOf(late_60_perc_val));
			late_90_amount.setText(currentyrval[3]);
			late_90_perc.setText(String.valueOf(late_90_perc_val));
			late_120_amount.setText(currentyrval[4]);
			late_120_perc.setText(String.valueOf(late_120_perc_val));
			late_150_amount.setText(currentyrval[5]);
			late_150_perc.setText(String.valueOf(late_150_perc_val));
			// Without this reset the second column's total would include the first column's
			// amounts, and every next-year percentage would come out too small.
			totalval = 0.0f;
			currentperc_val = 0.0f;
			late_30_perc_val = 0.0f;
			late_60_perc_val = 0.0f;
			late_90_perc_val = 0.0f;
			late_120_perc_val = 0.0f;
			late_150_perc_val = 0.0f;
			// Same summing and percentage steps as the first column, applied to the second list.
			for(int i=0;i<6;i++){
				System.out.println("------------------------"+nextyrval[i]);
				if(!nextyrval[i].equals("-")){
					totalval = totalval+Float.valueOf(nextyrval[i]);
				}
			}
			if(!nextyrval[0].equals("-")){
				currentperc_val = (Float.valueOf(nextyrval[0])/totalval)*100;
			}
			if(!nextyrval[1].equals("-")){
				late_30_perc_val= (Float.valueOf(nextyrval[1])/totalval)*100;
			}
			if(!nextyrval[2].equals("-")){
				late_60_perc_val = (Float.valueOf(nextyrval[2])/totalval)*100;
			}
			if(!nextyrval[3].equals("-")){
				late_90_perc_val = (Float.valueOf(nextyrval[3])/totalval)*100;
			}
			if(!nextyrval[4].equals("-")){
				late_120_perc_val = (Float.valueOf(nextyrval[4])/totalval)*100;
			}
			if(!nextyrval[5].equals("-")){
				late_150_perc_val = (Float.valueOf(nextyrval[5])/totalval)*100;
			}
			total_amount1.setText(String.valueOf(totalval));
			total_perc1.setText("100");
			curramount1.setText(nextyrval[0]);
			currperc1.setText(String.valueOf(currentperc_val));
			late_30_amount1.setText(nextyrval[1]);
			late_30_perc1.setText(String.valueOf(late_30_perc_val));
			late_60_amount1.setText(nextyrval[2]);
			late_60_perc1.setText(String.valueOf(late_60_perc_val));
			late_90_amount1.setText(nextyrval[3]);
			late_90_perc1.setText(String.valueOf(late_90_perc_val));
			late_120_amount1.setText(nextyrval[4]);
			late_120_perc1.setText(String.valueOf(late_120_perc_val));
			late_150_amount1.setText(nextyrval[5]);
			late_150_perc1.setText(String.valueOf(late_150_perc_val));

		}else{

			// No data: every cell in both columns shows '-', except the two total percentages,
			// which show 0.
			total_amount.setText(String.valueOf("-"));
			total_perc.setText("0");
			curramount.setText("-");
			currperc.setText(String.valueOf("-"));
			late_30_amount.setText("-");
			late_30_perc.setText(String.valueOf("-"));
			late_60_amount.setText("-");
			late_60_perc.setText(String.valueOf("-"));
			late_90_amount.setText("-");
			late_90_perc.setText(String.valueOf("-"));
			late_120_amount.setText("-");
			late_120_perc.setText(String.valueOf("-"));
			late_150_amount.setText("-");
			late_150_perc.setText(String.valueOf("-"));
			total_amount1.setText(String.valueOf("-"));
			total_perc1.setText("0");
			curramount1.setText("-");
			currperc1.setText(String.valueOf("-"));
			late_30_amount1.setText("-");
			late_30_perc1.setText(String.valueOf("-"));
			late_60_amount1.setText("-");
			late_60_perc1.setText(String.valueOf("-"));
			late_90_amount1.setText("-");
			late_90_perc1.setText(String.valueOf("-"));
			late_120_amount1.setText("-");
			late_120_perc1.setText(String.valueOf("-"));
			late_150_amount1.setText("-");
			late_150_perc1.setText(String.valueOf("-"));
		}
	}
}
