/*
 * Edits the settings of one group: its type, gender, whether a penalty applies with its amount and
 * grace period, and whether multiple loans are allowed and how many. onCreate binds the widgets,
 * chooses tour mode from the cinVerification preference and picks the group id. It then fills the
 * form from db.getShgSettings or with defaults, and only after that attaches the radio listeners.
 * The listeners and saveset share the string fields gendertxt, isPenalty, isMultipleLoan,
 * penaltyamount and pendaystxt. saveset fills in defaults, completes those fields from the
 * widgets, writes them through db.saveShgSettings and moves on to SettingsActivity, while skip and
 * onBackPressed leave the form without saving.
 */
package com.melbeza.onefin;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.melbeza.model.Databasehandler;
import com.melbeza.util.BusinessLogic;
import com.melbeza.util.SurveyContext;
import com.melbeza.util.Validations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Outside tour mode it must be started with at least one intent extra, "shg_id";
 * switchTabInActivity also needs a GroupSettings parent.
 */
public class ShgSettings extends MenuActivity{
	
	/**
	 * Copied from the DEVICE_REGISTER_STATUS preferences in onCreate; the value 1 turns on tour
	 * mode, and skip later writes 4 to the same key.
	 */
	int cinVerificationFlag;
	//Variable Declarations
	private ArrayList shg_list = new ArrayList();
	
	HashMap s_map= new HashMap();
		
	EditText penamt, pendays;
	Spinner shgtype, shg, noOfLoans;
	RadioGroup gender, penalty, loan;
	RadioButton male, female, trans, mixed, yes, no, opt, yesloan, noloan;
	TextView penaltylbl, pendayslbl, noOfLoanslbl;
	Button save;
	ImageView skip;
	String	shg_name = "", penaltyamount = "", gendertxt = "", isPenalty="", pendaystxt="", isMultipleLoan = "";
	/**
	 * Group id kept as text whether it came from SurveyContext or from the intent, and passed as
	 * text to every database call.
	 */
	String shg_id;
	/**
	 * Number-of-loans spinner position; it is set only when multiple loans is Yes, so otherwise
	 * the saved value is whatever the field holds, 0 at first.
	 */
	int noOfLoansVal=0;
	/**
	 * Group type stored as the spinner position itself and restored with setSelection, so
	 * reordering the spinner entries changes what stored rows mean.
	 */
	int shg_type = 0;

	
	Databasehandler db = new Databasehandler(this);
	Validations v = new Validations();
	BusinessLogic b1=new BusinessLogic();
	
	ArrayList gsglist = new ArrayList();
	
	
	/**
	 * True while the screen runs as the first tour step; it decides where shg_id comes from.
	 */
	boolean isTour=false;
	
	BusinessLogic bl=new BusinessLogic();
	
    	
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shg_settings);
        
        cinVerificationFlag = getSharedPreferences(
				"DEVICE_REGISTER_STATUS", MODE_PRIVATE).getInt("cinVerification", 0);
        System.out.println("I am here inside oncreate");
        
        noOfLoans= (Spinner)findViewById(R.id.noOfLoans);
        
        shgtype = (Spinner)findViewById(R.id.shgtype);
	
        penamt = (EditText)findViewById(R.id.penper);  
        
	    gender = (RadioGroup)findViewById(R.id.gender);
        penalty = (RadioGroup)findViewById(R.id.penalty);	
        loan = (RadioGroup)findViewById(R.id.loan);
        
        penaltylbl = (TextView)findViewById(R.id.penperlbl);
        pendayslbl = (TextView)findViewById(R.id.pendayslbl);
        noOfLoanslbl = (TextView)findViewById(R.id.noOfLoanslbl);
        
        pendays = (EditText)findViewById(R.id.pendays);
        
        male = (RadioButton)findViewById(R.id.male);
        female = (RadioButton)findViewById(R.id.female);
        trans = (RadioButton)findViewById(R.id.trans);
        yes = (RadioButton)findViewById(R.id.yes);
        no = (RadioButton)findViewById(R.id.no);
        
        yesloan = (RadioButton)findViewById(R.id.yesloan);
        noloan = (RadioButton)findViewById(R.id.noloan);
        
        mixed = (RadioButton)findViewById(R.id.mixed);
        save = (Button)findViewById(R.id.save);
        skip = (ImageView) findViewById(R.id.skip);
		
        //Check for Tours
		if (cinVerificationFlag == 1){
			isTour=true;
            save.setText(getResources().getString(R.string.next));
            skip.setVisibility(ImageView.VISIBLE);
			b1.gettoast("Your are Entering into Tour 1 - Group Settings!!!", this);

		}else{
			isTour=false;
			save.setText(getResources().getString(R.string.save));
			skip.setVisibility(ImageView.GONE);
		}
        
        //If for Tour -- Else Normal Workflow
		
		if(isTour){
			// In tour mode the id comes from the shared SurveyContext instance, not from the
			// intent.
			shg_id = String.valueOf(SurveyContext.getInstance().getShgid());
		}else{
			// The normal workflow takes the extra "shg_id", sent as an int or as a String.
			shg_id=String.valueOf(getIntent().getExtras().get("shg_id"));
		}
        
		System.out.println("I am here at end of declaration "+shg_id);		
		
		
		//***** Load from Database(Updatation)*****//
		//Check whether the shg settings is already saved or not?
		//If saved then retrieve the data to display.
		
		if(db.isSettingsCompleted(shg_id, "shg")){

			save.setText(getResources().getString(R.string.update));

			// Positions read below: 0 type, 1 gender, 2 penalty flag, 3 penalty amount, 4 grace
			// days, 5 multiple-loan flag, 6 number-of-loans position; only 3 and 4 are checked for
			// null.
			ArrayList shgSettings= new ArrayList(6);
			shgSettings=db.getShgSettings(shg_id);
			
			// The cast unboxes, so position 0 must hold an Integer, or a ClassCastException is
			// thrown.
			shg_type=(int)shgSettings.get(0);
			
			
			if(shgSettings.get(3)!=null){
				penaltyamount = shgSettings.get(3).toString();
				penamt.setText(penaltyamount);
			}else{
				penaltyamount = "";
				penamt.setText(penaltyamount);
			}
			
			//Labels
			//penaltylbl - penamt, pendayslbl- pendays
			gendertxt = shgSettings.get(1).toString();
			// Unlike positions 3 and 4, positions 1, 2 and 5 are read without a null check, so a
			// null there throws here.
			isPenalty = shgSettings.get(2).toString();
			isMultipleLoan = shgSettings.get(5).toString();
			
			if(shgSettings.get(4)!=null){
				pendaystxt = shgSettings.get(4).toString();
				pendays.setText(pendaystxt);	
			}else{
				pendaystxt = "";
				pendays.setText(pendaystxt);			}
			
			
			//Spinner
			shgtype.setSelection(shg_type);
			
			//Radio buttons
			if(gendertxt.equalsIgnoreCase("Female"))
			{
				female.setChecked(true);
				male.setChecked(false);
				trans.setChecked(false);
				mixed.setChecked(false);
			}
			else if(gendertxt.equalsIgnoreCase("Male"))
			{
				female.setChecked(false);
				male.setChecked(true);
				trans.setChecked(false);
				mixed.setChecked(false);
			}
			else if (gendertxt.equalsIgnoreCase("Trans Gender"))
			{
				female.setChecked(false);
				male.setChecked(false);
				trans.setChecked(true);
				mixed.setChecked(false);
			}
			else if (gendertxt.equalsIgnoreCase("Mixed"))
			{
				female.setChecked(false);
				male.setChecked(false);
				trans.setChecked(false);
				mixed.setChecked(true);
			}
			
			// Any stored value other than Yes, in any case, is shown as No with the penalty fields
			// hidden.
			if(isPenalty.equalsIgnoreCase("Yes")){
				yes.setChecked(true);
				no.setChecked(false);
				penaltylbl.setVisibility(EditText.VISIBLE);
				pendayslbl.setVisibility(EditText.VISIBLE);
				penamt.setVisibility(EditText.VISIBLE);
				pendays.setVisibility(EditText.VISIBLE);
				
			}else{
				yes.setChecked(false);
				no.setChecked(true);
				penaltylbl.setVisibility(EditText.GONE);
				pendayslbl.setVisibility(EditText.GONE);
				penamt.setVisibility(EditText.GONE);
				pendays.setVisibility(EditText.GONE);	
			}
			
			if(isMultipleLoan.equalsIgnoreCase("Yes")){
				yesloan.setChecked(true);
				noloan.setChecked(false);
				noOfLoans.setVisibility(Spinner.VISIBLE);
				// Position 6 is read only in this branch and must unbox to an int.
				noOfLoans.setSelection((int)shgSettings.get(6) );
			}else{
				yesloan.setChecked(false);
				noloan.setChecked(true);
				noOfLoans.setVisibility(Spinner.GONE);
				noOfLoans.setSelection(0);
			}
			
		}else{
			//Set Default values
			
			System.out.println("Entering SHG settings not completed");
			//Spinner
			shgtype.setSelection(0);
			
			//Radio buttons
			female.setChecked(false);
			// Male and No are preselected to match the defaults saveset fills in when the radio
			// listeners never fire.
			male.setChecked(true);
			trans.setChecked(false);
			mixed.setChecked(false);
			
			yes.setChecked(false);
			no.setChecked(true);
			penaltylbl.setVisibility(EditText.GONE);
			pendayslbl.setVisibility(EditText.GONE);
			penamt.setVisibility(EditText.GONE);
			pendays.setVisibility(EditText.GONE);	
			pendaystxt = "";
			penaltyamount = "";
			penamt.setText(penaltyamount);
			pendays.setText(pendaystxt);
			
			yesloan.setChecked(false);
			noloan.setChecked(true);
		
			noOfLoans.setVisibility(Spinner.GONE);
			noOfLoans.setSelection(0);
			
			save.setText(getResources().getString(R.string.save));
		}
		
		
    	// Shared by the penalty and gender groups: a checked button labelled Yes or No is taken as
    	// the penalty choice, and any other label as a gender, so gender buttons must not carry
    	// those labels. Choosing No also empties the typed amount and days, so they are not saved.
    	RadioGroup.OnCheckedChangeListener listener = new RadioGroup.OnCheckedChangeListener(){
        	@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				opt = (RadioButton) findViewById(group.getCheckedRadioButtonId());
				if (opt.getText().toString().equalsIgnoreCase("Yes")){
					pendays.setVisibility(EditText.VISIBLE);
					pendayslbl.setVisibility(EditText.VISIBLE);
					penaltylbl.setVisibility(EditText.VISIBLE);
					penamt.setVisibility(EditText.VISIBLE);
					isPenalty="Yes";
				} else if  (opt.getText().toString().equalsIgnoreCase("No")){
					pendays.setVisibility(EditText.GONE);
					pendayslbl.setVisibility(EditText.GONE);
					penaltylbl.setVisibility(EditText.GONE);
					penaltyamount="";
					pendaystxt="";
					penamt.setText("");
					pendays.setText("");
					penamt.setVisibility(EditText.GONE);
					isPenalty = "No";
				}
				else{
					// The button's label itself becomes the stored gender; the load code later
					// matches it ignoring case against Female, Male, Trans Gender and Mixed.
					gendertxt = opt.getText().toString();
				}
			}
        	
        	
        };
        
        //Loan radio group listener
        RadioGroup.OnCheckedChangeListener loanListener = new RadioGroup.OnCheckedChangeListener(){

        	@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				opt = (RadioButton) findViewById(group.getCheckedRadioButtonId());
				if (opt.getText().toString().equalsIgnoreCase("yes")){
					noOfLoanslbl.setVisibility(TextView.VISIBLE);
					noOfLoans.setVisibility(Spinner.VISIBLE);
					// Stored in lower case here, but the load code and saveset compare ignoring
					// case, so yes and Yes are treated alike.
					isMultipleLoan="yes";
				} else if  (opt.getText().toString().equalsIgnoreCase("no")){
					noOfLoanslbl.setVisibility(TextView.GONE);
					noOfLoans.setVisibility(Spinner.GONE);
					isMultipleLoan="no";
				}
			}
        	
        };
        
        
        

        
        // Listeners are attached after the form is filled, so the setChecked calls above do not
        // fire them; for a new group, gendertxt and isPenalty stay empty until the user changes a
        // choice.
        penalty.setOnCheckedChangeListener(listener);
        gender.setOnCheckedChangeListener(listener);
        loan.setOnCheckedChangeListener(loanListener);
        
    }
    /**
     * Fills the spinner with the given list using the platform's simple item layout and sets the
     * prompt to "Select " plus value, for example "Select Group type".
     */
    public void addSpinnerData(int spinnerid,List li,String value)
    {
    	Spinner mSpinner = (Spinner)findViewById(spinnerid);
		ArrayAdapter<String> arlist = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_item,li);
		mSpinner.setPrompt("Select "+value);
		mSpinner.setAdapter(arlist);
    }

    /**
     * Takes the clicked view; reads the form, saves one row of settings and, on success, opens
     * SettingsActivity and closes this screen.
     */
    public void saveset(View view)
    {
    		try {

    				shg_type=shgtype.getSelectedItemPosition();

    				// Fields left empty because no radio change fired get defaults: gender "Male",
    				// penalty "No", multiple loans "No".
    				if (gendertxt.equalsIgnoreCase(""))
	        		{
	        		    gendertxt = "Male";
	        		}
	        		
	        		if (isPenalty.equalsIgnoreCase(""))
	        		{
	        			isPenalty = "No";
	        				
	        		}
	        		
	        		if (isMultipleLoan.equalsIgnoreCase(""))
	        		{
	        			isMultipleLoan = "No";
	        				
	        		}
  	
	        		
	        		
	        		// Typed values are read only when the penalty is on; otherwise the values
	        		// already held are saved, either those loaded from the database or those
	        		// emptied by the No choice.
	        		if(isPenalty.equalsIgnoreCase("Yes")){
	        			pendaystxt = pendays.getText().toString() ;
	        			penaltyamount = penamt.getText().toString();
	        		}
	        		
	        		if(isMultipleLoan.equalsIgnoreCase("Yes")){       			
	        			noOfLoansVal= noOfLoans.getSelectedItemPosition();

				    }
	        		
	        		// no_of_loans carries the spinner position, which onCreate gives back to
	        		// setSelection on load.
	        		ContentValues values = new ContentValues();
		        	values.put("shg_id", shg_id);
		        	values.put("shg_type", shg_type);
		        	values.put("gender", gendertxt);
		        	values.put("penalty", isPenalty);
		        	values.put("penalty_amount", penaltyamount);
		        	values.put("penalty_days", pendaystxt);
		        	values.put("multiple_loans", isMultipleLoan);
		        	values.put("no_of_loans", noOfLoansVal);

		        	System.out.println("---------------shg_id"+shg_id);
		        	System.out.println("---------------shg_type"+shg_type);
		        	System.out.println("---------------gendertxt"+gendertxt);
		        	System.out.println("---------------isPenalty"+isPenalty);
		        	System.out.println("---------------penaltyamount"+penaltyamount);
		        	System.out.println("---------------pendaystxt"+pendaystxt);
		        	System.out.println("---------------isMultipleLoan"+isMultipleLoan);
 
	        	long iscreated = db.saveShgSettings(values);
	        	// A result above zero counts as success; zero or less shows the failure toast and
	        	// keeps the user here to retry.
	        	if(iscreated > 0)
	        	{
	        		b1.gettoast("SHG Settings Updated Successfully!!!",this);
	        		startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
	        		finish();
	        	}
	        	else{
	        		b1.gettoast("SHG Settings Updation Failed!!! Try Again...",this);
	        	}
	        	
    		} catch (Exception e) {
				System.out.println(e);
				
			}
    	}
  

    /**
     * Returns true only when a group type passes checkSpinner and, if the penalty is Yes, both
     * pendaystxt and penaltyamount are non-empty. The number-of-loans spinner is checked only when
     * the penalty is not Yes, and the checks read the held strings, not the text fields.
     */
    public boolean validate()
    {
    	boolean checkSp = false;
    	if(Validations.checkSpinner(shgtype.getSelectedItemPosition(),"Group type",this))
    	{
	    	if(isPenalty.equalsIgnoreCase("Yes")){
	    		if(Validations.checkEmpty(pendaystxt,"Penalty Grace Period",this))
		    	{
		    		if(Validations.checkEmpty(penaltyamount,"Penalty Amount",this))
		    			checkSp = true;
		    	}
	    	}else if(isMultipleLoan.equalsIgnoreCase("Yes")){
	    		System.out.println("Entering validation of loan spinner================>"+noOfLoans.getSelectedItemPosition());	    		
	    		if(Validations.checkSpinner(noOfLoans.getSelectedItemPosition(),"Number of Loans",this))
	    			checkSp = true;

	    	}else{
	    		checkSp = true;
	    	}
    	}
    	return checkSp;
    	
    }
    
    public void switchTabInActivity(int indexTabToSwitchTo){
		
    		// Works only when hosted by a GroupSettings parent; otherwise the cast fails, or a
    		// null parent throws on the next line.
    		GroupSettings parentActivity = (GroupSettings)getParent();
    		parentActivity.switchTab(indexTabToSwitchTo);

         
    }
    
    @Override
	public void onBackPressed() {
		   // super is not called, so this activity is not finished; VillageSelection opens with
		   // extras naming this screen and the shg type.
		   Intent i = new Intent().setClass(this, VillageSelection.class);
           i.putExtra("target", "ShgSettings");
           i.putExtra("type", "shg");
           startActivity(i);
      return;
	}
    public void skip(View v) {
		// Writing 4 means later launches no longer read the value 1 that turns on tour mode.
		BusinessLogic.updateDeviceRegisterStatusPreference(this, "cinVerification", 4);
		startActivity(new Intent(getApplicationContext(), SettingsActivity.class));
		finish();
	}
}
