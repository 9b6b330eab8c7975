/*
 * Checks Farm_Purchase on a database seeded by FarmPurchaseTest.seedDb. A save with a five-digit
 * farmer mobile is refused and writes nothing. The corrected save writes one farm_purchase row and
 * returns to the grid. Send SMS, once confirmed, sends the purchase fields as one comma-separated
 * text through the shadow SmsManager.
 */
package com.melbeza.pacs;

import com.melbeza.host.Screens;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.telephony.SmsManager;

import com.melbeza.pacs.utility.PACSVO;
import com.melbeza.pacs.utility.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Farm_Purchase: the SMS purchase entry saves farm_purchase and sends "FF FP,...". */
@RunWith(RobolectricTestRunner.class)
public class SmsPurchaseTest {

	@Test
	public void purchaseSavedAndSentBySms() throws Exception {
		SQLiteDatabase db = FarmPurchaseTest.seedDb(RuntimeEnvironment.getApplication());
		// The agent's mobile is set directly instead of logging in. It ends up in pla_mobileno and
		// as the last field of the SMS.
		PACSVO.getInstance().setPLAMobileno("9876543210");
		Farm_Purchase a = Robolectric.buildActivity(Farm_Purchase.class).setup().get();
		((WheelView) a.findViewById(R.id.crop_id_1)).setCurrentItem(1);
		((WheelView) a.findViewById(R.id.variety_id_10)).setCurrentItem(1);
		// Five digits makes the save fail its mobile check.
		FarmPurchaseTest.set(a, R.id.farmer_mob_no, "98450");
		FarmPurchaseTest.set(a, R.id.farm_area, "2");
		FarmPurchaseTest.set(a, R.id.pur_amount, "36000");
		FarmPurchaseTest.set(a, R.id.pur_rate, "1800");
		Screens.click(a, "Save");
		assertEquals("Enter valid Mobile No", ShadowToast.getTextOfLatestToast());
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "farm_purchase"));

		FarmPurchaseTest.set(a, R.id.farmer_mob_no, "9845012345");
		Screens.click(a, "Save");
		assertEquals(GridViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Crop wheel item 1 is saved as crop_id 2 and variety wheel item 1 as MR1, and the row
		// gets status A.
		assertEquals("9845012345|2|MR1|2|36000|1800|9876543210|A", DatabaseUtils.stringForQuery(db, "select farmer_mob_no||'|'||crop_id"
				+ "||'|'||variety_id||'|'||farm_area||'|'||pur_amount||'|'||pur_rate||'|'||pla_mobileno||'|'||status from farm_purchase", null));

		// The date is read before sending because the message embeds it between the rate and the
		// agent's mobile.
		String date = FarmPurchaseTest.text(a, R.id.date);
		Screens.click(a, "Send SMS");
		// The send must be confirmed in a dialog, and idling runs what the positive button posts
		// before the sent text is read.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("FF FP,9845012345,2,MR1,2,36000,1800," + date + ",9876543210",
				shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
		// After sending, the form is cleared, as the empty pur_amount shows.
		assertEquals("", FarmPurchaseTest.text(a, R.id.pur_amount));
	}
}
