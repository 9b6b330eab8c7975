/*
 * Drives FarmActivity end to end under Robolectric against a seeded SQLite schema. A farmer row
 * tapped in FarmerActivity yields the intent that opens the purchase form; the test fills wheels
 * and fields, clicks Save, and reads the pacs_farm row back with concatenated-column queries. The
 * @Before method gives each test fresh data and fixes the GPS position, so the saved latitude is
 * predictable. FarmerPhotoTest also uses the static helpers here.
 */
package com.melbeza.pacs;

import com.melbeza.host.Screens;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.hardware.Camera;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melbeza.pacs.model.DBController;
import com.melbeza.pacs.utility.SurveyContext;
import com.melbeza.pacs.utility.WheelView;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/** "Farmer Purchase" tile: a village's farmer opens FarmActivity, which saves pacs_farm. */
@RunWith(RobolectricTestRunner.class)
public class FarmPurchaseTest {
	/**
	 * Handle farm() uses to read back saved purchases.
	 */
	SQLiteDatabase db;

	@Before
	public void seed() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		db = seedDb(app);
		// SurveyContext state is set before any activity in these tests is built.
		SurveyContext.getInstance().setPage_selection("monitoring");
		SurveyContext.getInstance().setSess("monitoring");
		SurveyContext.getInstance().setSess1("nil");
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(12.7);
		l.setLongitude(77.8);
		// Simulated GPS fix. GPSTracker reads it back as the last known location, which is why the
		// saved lattitude is 12.7.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
	}

	/** Villages, crops, varieties and farmers as the down sync leaves them. */
	static SQLiteDatabase seedDb(Application app) throws Exception {
		DBController c = new DBController(app);
		c.creatDataBase(app);
		SQLiteDatabase db = c.getWritableDatabase();
		db.execSQL("insert into pacs_village values (?,?)", new Object[] {1, "Hosur"});
		db.execSQL("insert into pacs_crop values (?,?),(?,?),(?,?)", new Object[] {1, "Paddy", 2, "Ragi", 3, "Maize"});
		// Varieties 11 and 12 belong to crop 1, and 21 and 22 to crop 2, so crop index 1 (Ragi)
		// offers GPU28 then MR1.
		db.execSQL("insert into pacs_variety values (?,?,?),(?,?,?),(?,?,?),(?,?,?)", new Object[] {11, "IR64", 1, 12, "Sona", 1, 21, "GPU28", 2, 22, "MR1", 2});
		// Farmer ids 5, 6 and 7 are all in village 1. Tapping row 0 or 1 in farmerTap picks ids 5
		// and 6.
		db.execSQL("insert into pacs_farmer (farmer_id,farmer_cin,farmer_name,village_id) values (?,?,?,?),(?,?,?,?),(?,?,?,?)",
				new Object[] {5, "KA01PACS00000123", "Ravi", 1, 6, "KA01PACS00000456", "Lata", 1, 7, "0", "Mala", 1});
		return db;
	}

	/** The intent FarmerActivity sends for the farmer at this row of village 1. */
	static Intent farmerTap(int position) {
		// The village id travels as a string extra.
		Intent v = new Intent().putExtra("village_id", "1").putExtra("village_name", "Hosur");
		FarmerActivity f = Robolectric.buildActivity(FarmerActivity.class, v).setup().get();
		shadowOf((ListView) f.findViewById(R.id.farmerlist)).performItemClick(position);
		// Idling the main looper runs any work the item click posted, so the started activity is
		// recorded.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(f).getNextStartedActivity();
	}

	static void set(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		return ((EditText) a.findViewById(id)).getText().toString();
	}

	String farm(String cols) {
		// stringForQuery returns the first column of the first row, so cols must be one
		// concatenated expression. Only the first seeded farmer's rows are read.
		return DatabaseUtils.stringForQuery(db, "select " + cols + " from pacs_farm where farmer_cin=?", new String[] {"KA01PACS00000123"});
	}

	@Test
	public void purchaseSavesFarmAndSecondSaveUpdates() {
		Intent toFarm = farmerTap(0);
		FarmActivity a = Robolectric.buildActivity(FarmActivity.class, toFarm).setup().get();
		// On a fresh form, crops appear in pacs_crop insertion order.
		assertArrayEquals(new String[] {"Paddy", "Ragi", "Maize"}, a.wheelMenu1);
		((WheelView) a.findViewById(R.id.crop_id_1)).setCurrentItem(1);
		((WheelView) a.findViewById(R.id.variety_id_10)).setCurrentItem(1);
		((WheelView) a.findViewById(R.id.grade)).setCurrentItem(2);
		set(a, R.id.farm_name_1, "North");
		set(a, R.id.farm_location_1, "Hill");
		set(a, R.id.farm_area_1, "2.5");
		set(a, R.id.farm_regno_1, "L-77");
		set(a, R.id.expect_product_1, "40");
		set(a, R.id.rate, "1800");
		set(a, R.id.noofbags, "12");
		// Every field except the serial number is filled, so this Save is rejected and writes
		// nothing.
		Screens.click(a, "Save");
		assertEquals("Please Enter All the Fields", ShadowToast.getTextOfLatestToast());
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "pacs_farm"));

		set(a, R.id.serialbox, "B-001");
		Screens.click(a, "Save");
		// A successful save returns to the farmer list.
		assertEquals(FarmerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		// Traced: crop wheel 1 is Ragi (id 2), variety wheel 1 under Ragi is MR1 (id 22), grade
		// wheel 2 stores Grade C, latitude comes from the simulated fix, and farm_no is 1.
		assertEquals("5|1|North|Hill|2.5|2|22|Grade C|B-001|1800|12.7|1", farm("farmer_id||'|'||farm_no||'|'||farm_name||'|'||farm_location||'|'||farm_area"
				+ "||'|'||crop_id||'|'||variety_id||'|'||grade||'|'||serial_no||'|'||rate||'|'||lattitude||'|'||sync_status"));

		FarmActivity b = Robolectric.buildActivity(FarmActivity.class, toFarm).setup().get();
		// Opening farm one again reloads the saved row: its fields return and the saved crop moves
		// to the front of the crop list.
		b.findViewById(R.id.one).performClick();
		assertEquals("L-77", text(b, R.id.farm_regno_1));
		assertArrayEquals(new String[] {"Ragi", "Paddy", "Maize"}, b.wheelMenu1);
		set(b, R.id.rate, "1900");
		Screens.click(b, "Save");
		// Still one row, now with the new rate, so the second Save updated the row instead of
		// inserting another.
		assertEquals("1|1900", farm("count(*)||'|'||rate"));
	}

	@Test
	public void downSyncedFarmPrefillsAndScansAreListed() {
		// Down-synced row for farmer 6 with serial_no nil.
		db.execSQL("insert into pacs_farm (farmer_id,farm_no,farm_land_id,farmer_cin,farm_location,farm_area,crop_id,serial_no)"
				+ " values (?,?,?,?,?,?,?,?)", new Object[] {6, "1", "L-90", "KA01PACS00000456", "River side", "3", "1", "nil"});
		FarmActivity a = Robolectric.buildActivity(FarmActivity.class, farmerTap(1)).setup().get();
		assertEquals("L-90", text(a, R.id.farm_regno_1));
		assertEquals("River side", text(a, R.id.farm_location_1));
		// The stored farm_area of 3 is not shown, so the area field stays empty.
		assertEquals("", text(a, R.id.farm_area_1));

		// The scan is requested through the zxing scanner intent, and each result is then
		// delivered by hand.
		Screens.click(a, "Scan Bar Code");
		Intent scan = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
		shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "B-101"));
		shadowOf(a).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "B-102"));
		// Each scan result is appended after a comma.
		assertEquals("B-101,B-102", text(a, R.id.serialbox));
	}

	@Test
	public void barcodeReaderReturnsToTheDraftWithItsCrop() throws Exception {
		Camera.CameraInfo back = new Camera.CameraInfo();
		// Both registered cameras use default info, which is back-facing, so Camera.open() has a
		// camera to return.
		ShadowCamera.addCameraInfo(0, back);
		ShadowCamera.addCameraInfo(1, back);
		FarmActivity a = Robolectric.buildActivity(FarmActivity.class, farmerTap(0)).setup().get();
		((WheelView) a.findViewById(R.id.crop_id_1)).setCurrentItem(1);
		set(a, R.id.rate, "1700");
		a.findViewById(R.id.male).performClick();
		// The QR button starts BarcodeReader from this draft. The draft is then checked to survive
		// the round trip.
		a.findViewById(R.id.qrimg).performClick();
		BarcodeReader reader = Robolectric.buildActivity(BarcodeReader.class, shadowOf(a).getNextStartedActivity()).setup().get();
		Camera camera = Camera.open();
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The QR code is drawn at the preview size so the frame matches what the reader decodes.
		BitMatrix qr = new QRCodeWriter().encode("BAG-7001", BarcodeFormat.QR_CODE, size.width, size.height);
		// NV21 is a full-size luminance plane followed by a half-size chroma plane, hence
		// width*height*3/2 bytes. A fill of 128 gives neutral chroma.
		byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(nv21, (byte) 128);
		// Only the luminance plane carries the code: dark modules become 0 and light ones 255.
		for (int y = 0; y < size.height; y++)
			for (int x = 0; x < size.width; x++) nv21[y * size.width + x] = (byte) (qr.get(x, y) ? 0 : 255);
		reader.onPreviewFrame(nv21, camera);

		FarmActivity b = Robolectric.buildActivity(FarmActivity.class, shadowOf(reader).getNextStartedActivity()).setup().get();
		// Both the scanned serial and the rate typed before scanning are present.
		assertEquals("BAG-7001|1700", text(b, R.id.serialbox) + "|" + text(b, R.id.rate));
		set(b, R.id.farm_area_1, "4");
		set(b, R.id.farm_regno_1, "L-1");
		set(b, R.id.expect_product_1, "9");
		set(b, R.id.noofbags, "3");
		Screens.click(b, "Save");
		// Crop 2 is Ragi, chosen before the scan, so the crop choice survived as well.
		assertEquals("2|BAG-7001", farm("crop_id||'|'||serial_no"));
	}
}
