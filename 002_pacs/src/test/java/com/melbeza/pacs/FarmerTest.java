/*
 * Covers the farmer screens under Robolectric: moving from the village list to the farmer list and
 * back, and registering and editing farmers through the kyc form, checked against pacs_farmer
 * rows. The helpers script a two-step picture flow: choose camera or gallery and return an image,
 * then choose a crop app from a chooser and return a cropped bitmap. cropApps must run before any
 * picture is taken, because the chooser lists the crop activities it registers.
 */
package com.melbeza.pacs;

import static com.melbeza.host.Screens.click;
import static com.melbeza.pacs.RegistrationLoginTest.db;
import static com.melbeza.host.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melbeza.pacs.utility.ItemDetails;
import com.melbeza.pacs.utility.SurveyContext;
import com.melbeza.pacs.utility.WheelView;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FarmerTest {

	@Test
	public void villagesListTheirFarmersAndBackReturns() {
		// Villages go in out of id order. Row 1 still comes out as Berur, so the list is not in
		// insertion order, which would put Alur there.
		db().execSQL("insert into pacs_village values (?,?),(?,?),(?,?)", new Object[] { 2, "Berur", 1, "Alur", 3, "Chikka" });
		// CIN-A1 and CIN-B2 are in village 2, CIN-C3 is in village 1, and village 3 has none.
		db().execSQL("insert into pacs_farmer(farmer_cin, farmer_name, village_id, sync_status) values (?,?,?,?),(?,?,?,?),(?,?,?,?)",
				new Object[] { "CIN-A1", "Ravi", 2, 2, "CIN-B2", "Sita", 2, 2, "CIN-C3", "Anu", 1, 2 });
		ContentValues photo = new ContentValues();
		photo.put("farmer_photo", png());
		// Only the first farmer gets a stored photo.
		db().update("pacs_farmer", photo, "farmer_cin=?", new String[] { "CIN-A1" });

		Farm_Monitoring villages = Robolectric.buildActivity(Farm_Monitoring.class, new Intent()).setup().get();
		ListView vl = (ListView) villages.findViewById(R.id.villagelist);
		assertEquals(3, vl.getCount());
		assertEquals("Berur", text(vl, 1, R.id.village_name));
		// The village id reaches FarmerActivity as a string extra.
		vl.performItemClick(vl.getChildAt(1), 1, 1);
		Intent toFarmers = shadowOf(villages).getNextStartedActivity();
		assertEquals("2", toFarmers.getStringExtra("village_id"));

		FarmerActivity farmers = Robolectric.buildActivity(FarmerActivity.class, toFarmers).setup().get();
		ListView fl = (ListView) farmers.findViewById(R.id.farmerlist);
		assertEquals(2, fl.getCount());
		assertEquals("CIN-A1", text(fl, 0, R.id.farmer_cin));
		assertEquals("CIN-B2", text(fl, 1, R.id.farmer_cin));
		assertNotNull(((ImageView) fl.getChildAt(0).findViewById(R.id.farmer_photo)).getDrawable());
		// The second farmer has no stored photo, yet its row still shows a drawable.
		assertNotNull(((ImageView) fl.getChildAt(1).findViewById(R.id.farmer_photo)).getDrawable());

		// Back starts Farm_Monitoring with an intent, which is captured here.
		farmers.onBackPressed();
		Intent back = shadowOf(farmers).getNextStartedActivity();
		assertEquals(Farm_Monitoring.class.getName(), back.getComponent().getClassName());
		Farm_Monitoring again = Robolectric.buildActivity(Farm_Monitoring.class, back).setup().get();
		// the farmer list left on the back stack keeps its farmers
		assertEquals("CIN-A1", ((ItemDetails) fl.getItemAtPosition(0)).getFarmerCIN());

		ListView vl2 = (ListView) again.findViewById(R.id.villagelist);
		// Row 2 is Chikka, id 3, which has no farmers, so FarmerActivity shows a toast.
		vl2.performItemClick(vl2.getChildAt(2), 2, 2);
		Robolectric.buildActivity(FarmerActivity.class, shadowOf(again).getNextStartedActivity()).setup();
		assertEquals("No Farmers in this Village", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void addTwoFarmersAndEditOne() {
		db().execSQL("insert into pacs_village values (?,?),(?,?)", new Object[] { 1, "Alur", 2, "Berur" });
		cropApps();
		// The kyc page selection is set before the village screen is built.
		SurveyContext.getInstance().setPage_selection("kyc");
		Farm_Monitoring villages = Robolectric.buildActivity(Farm_Monitoring.class, new Intent()).setup().get();

		click(villages, "Add Farmer");
		kyc k = Robolectric.buildActivity(kyc.class, shadowOf(villages).getNextStartedActivity()).setup().get();
		k.findViewById(R.id.kyc).performClick();
		// A picture slot will not open until a name is typed.
		assertEquals("Enter name before capturing or uploading image", ShadowToast.getTextOfLatestToast());
		type(k, R.id.membername, "Ravi");
		type(k, R.id.mobno, "9876501234");
		type(k, R.id.cin, "CIN-A1");
		k.findViewById(R.id.male).performClick();
		click(k, "Save");
		// Saving without a member photo is refused.
		assertEquals("Please Capture Member photo", ShadowToast.getTextOfLatestToast());
		((WheelView) k.findViewById(R.id.vill1)).setCurrentItem(1);
		// Village wheel index 1 is village 2, as the stored row shows. Ravi's photo comes from the
		// camera through crop app 1, and his ID proof from the gallery through crop app 2.
		picture(k, R.id.kyc, 0, 0);
		picture(k, R.id.id, 1, 1);
		click(k, "Save");
		assertEquals("Farmer Registered Succesfully", ShadowToast.getTextOfLatestToast());
		// A successful registration moves on to GridViewActivity.
		assertEquals(GridViewActivity.class.getName(), shadowOf(k).getNextStartedActivity().getComponent().getClassName());

		click(villages, "Add Farmer");
		k = Robolectric.buildActivity(kyc.class, shadowOf(villages).getNextStartedActivity()).setup().get();
		type(k, R.id.membername, "Sita");
		type(k, R.id.mobno, "8765401234");
		type(k, R.id.cin, "CIN-B2");
		type(k, R.id.date, "3/7/1975");
		k.findViewById(R.id.female).performClick();
		// Sita gets a gallery photo and no ID proof, and her village wheel stays at 0, which is
		// village 1.
		picture(k, R.id.kyc, 1, 0);
		click(k, "Save");
		assertEquals("Farmer Registered Succesfully", ShadowToast.getTextOfLatestToast());

		// edit Ravi from his village's list without touching the village wheel
		ListView vl = (ListView) villages.findViewById(R.id.villagelist);
		// Row 1 is Berur, where Ravi was saved.
		vl.performItemClick(vl.getChildAt(1), 1, 1);
		FarmerActivity farmers = Robolectric.buildActivity(FarmerActivity.class, shadowOf(villages).getNextStartedActivity()).setup().get();
		ListView fl = (ListView) farmers.findViewById(R.id.farmerlist);
		fl.performItemClick(fl.getChildAt(0), 0, 0);
		k = Robolectric.buildActivity(kyc.class, shadowOf(farmers).getNextStartedActivity()).setup().get();
		assertEquals("Ravi", ((TextView) k.findViewById(R.id.membername)).getText().toString());
		type(k, R.id.mobno, "9999912345");
		k.findViewById(R.id.male).performClick();
		k.findViewById(R.id.dateimg).performClick();
		DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The month is zero-based, so 4 is May. The form stores the picked date as 12 / 5 / 1980
		// with spaces, while the typed 3/7/1975 is kept as typed.
		d.updateDate(1980, 4, 12);
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		click(k, "Save");
		assertEquals("Farmer Updated Successfully!!!", ShadowToast.getTextOfLatestToast());

		Cursor c = db().rawQuery("select farmer_cin, farmer_name, farmer_mobileno, village_id, gender, date_of_birth,"
				+ " farmer_photo is not null, id_proof is not null, sync_status from pacs_farmer order by farmer_id", null);
		// Gender 1 is male and 2 is female. The two is-not-null columns show which pictures were
		// stored. sync_status is 1 for both the new and the edited row, and the edit kept village
		// 2.
		String[][] rows = { { "CIN-A1", "Ravi", "9999912345", "2", "1", "12 / 5 / 1980", "1", "1", "1" },
				{ "CIN-B2", "Sita", "8765401234", "1", "2", "3/7/1975", "1", "0", "1" } };
		for (String[] row : rows) {
			assertTrue(c.moveToNext());
			for (int i = 0; i < row.length; i++) assertEquals(row[i], c.getString(i));
		}
		// Exactly two rows, so the edit updated Ravi's row instead of adding one.
		assertTrue(c.isLast());
	}

	/** Two crop apps and the media store on the phone, as the KYC pictures need. */
	static void cropApps() {
		for (int i = 1; i <= 2; i++) {
			ResolveInfo r = new ResolveInfo();
			r.activityInfo = new ActivityInfo();
			r.activityInfo.packageName = "com.crop" + i;
			r.activityInfo.name = "com.crop" + i + ".Crop";
			r.activityInfo.applicationInfo = new ApplicationInfo();
			r.activityInfo.applicationInfo.packageName = r.activityInfo.packageName;
			r.activityInfo.applicationInfo.nonLocalizedLabel = "Crop " + i;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
					.addResolveInfoForIntent(new Intent("com.android.camera.action.CROP").setType("image/*"), r);
		}
		// Registers Screens.MediaScan under MediaStore.AUTHORITY, so media store queries in the
		// test reach it.
		Robolectric.setupContentProvider(com.melbeza.host.Screens.MediaScan.class, MediaStore.AUTHORITY);
	}

	/** Taps a picture slot, picks camera (0) or gallery (1), then a crop app from the chooser; the crop returns a bitmap. */
	static void picture(kyc k, int slot, int source, int cropApp) {
		k.findViewById(slot).performClick();
		// Item 0 of the source dialog is the camera and item 1 is the gallery.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
		IntentForResult pick = shadowOf(k).getNextStartedActivityForResult();
		shadowOf(k).receiveResult(pick.intent, Activity.RESULT_OK,
				new Intent().setData(source == 0 ? null : Uri.parse("content://media/external/images/media/7")));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter() instanceof CropOptionAdapter);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(cropApp);
		IntentForResult crop = shadowOf(k).getNextStartedActivityForResult();
		// Chooser index i launches the app com.crop followed by i+1.
		assertEquals("com.crop" + (cropApp + 1), crop.intent.getComponent().getPackageName());
		shadowOf(k).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
	}


	/**
	 * PNG bytes of a blank 40x40 bitmap, used as a farmer_photo blob.
	 */
	static byte[] png() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	static String text(ListView l, int row, int id) {
		// Reads the list's child views, so the row must be laid out on screen. With short
		// unscrolled lists, child index and position match.
		return ((TextView) l.getChildAt(row).findViewById(id)).getText().toString();
	}
}
