/*
 * Asks a yes or no question about paying the repayment amount, with this fragment as the listener
 * for both buttons. onClick maps the positive button to "yes" and any other button to "no" and
 * passes that to the host's onUserSelectValue.
 */
package com.melbeza.onefin;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

public class MyAlertDialogWIndow   extends DialogFragment implements DialogInterface.OnClickListener
{
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		  return new AlertDialog.Builder(getActivity())
                  							.setTitle("Are you sure want to pay the Repayment Amount")
                                            .setPositiveButton("Yes", this)
                                            .setNegativeButton("No", this)
                                            .create();
	}

	private EditText editQuantity;

	
	String dialog_status="";
	
	public void onClick(DialogInterface dialog,int which)
	{
		
		// The host activity must be a LoanDetails, or this cast throws ClassCastException.
		LoanDetails callingActivity = (LoanDetails)getActivity();	
		
		if (which == DialogInterface.BUTTON_POSITIVE)
		    { 
		       dialog_status="yes"; 
		    }
        else
		    { 
		       dialog_status="no"; 
		    }

		callingActivity.onUserSelectValue(dialog_status);
		
		// Cleared after the callback so the field keeps no earlier answer.
		dialog_status="";
		
		dialog.dismiss();
		
		
	}
	

}
