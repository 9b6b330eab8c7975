/*
 * Exercises the grid's up-sync (tile 2), down-sync (tile 3) and the KYC photo upload. The tests
 * run against a SyncServer on the port of the app's server_url, or against a fixed-reply server
 * from Screens.answering. Most tests register and log in first, then seed rows or enter them
 * through the screens. The static helpers walk from grid tile to village list to farmer list to
 * the form a farmer's tap opens, and each step reads the activity the previous tap started through
 * next. result alternately idles the main looper and sleeps, so work that finishes in real time
 * can post its dialog. pending counts rows with sync_status 1 in pacs_farmer and pacs_farm.
 */
package com.melbeza.pacs;

import static com.melbeza.host.Screens.answering;
import static com.melbeza.host.Screens.click;
import static com.melbeza.host.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.melbeza.pacs.model.DBController;
import com.melbeza.stubs.SyncServer;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Up-sync, down-sync and photo upload against the stand-in sync server, started here on the app's server_url. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
	/**
	 * The agent's mobile. The server stores uploads under it, and the down-sync query below asks
	 * by it.
	 */
	static final String AGENT = "9876543210";
	/**
	 * Set only by tests that need the server, and stopped after each test.
	 */
	SyncServer server;

	@After
	public void stopServer() {
		if (server != null) server.stop();
	}

	@Test
	public void updateTransactionsSendsPendingFarmersAndPurchase() throws Exception {
		GridViewActivity grid = loginWithPendingRows();
		// Two farmers and one farm are pending, which the grid shows as count 3.
		assertEquals(3, grid.count);
		// No server is listening yet, so up-sync fails with the generic message and all three rows
		// stay pending.
		AlertDialog failed = tile(grid, 2);
		assertEquals("Tables are not updated ! ", shadowOf(failed).getMessage().toString());
		assertEquals(3, pending());
		failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog's OK starts the grid again; building it from that intent gives a fresh count,
		// still 3.
		grid = Robolectric.buildActivity(GridViewActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
		assertEquals(3, grid.count);

		// a reply that names the tables not updated keeps the rows pending
		HttpServer refusing = answering(RuntimeEnvironment.getApplication().getString(R.string.server_url), "{\"result\":{\"microfin_devicereg\":\"0\"}}");
		AlertDialog refused = tile(grid, 2);
		// Stopped as soon as the dialog shows, so SyncServer can bind the same port next.
		refusing.stop(0);
		assertEquals("microfin_devicereg not updated ! ", shadowOf(refused).getMessage().toString());
		assertEquals(3, pending());
		refused.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		grid = Robolectric.buildActivity(GridViewActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();

		server = startServer();
		AlertDialog done = tile(grid, 2);
		assertEquals("All tables are updated ", shadowOf(done).getMessage().toString());
		// With SyncServer up, every pending row is sent and flagged, so pending drops to 0 and the
		// relaunched grid counts 0.
		assertEquals(0, pending());
		done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent back = shadowOf(grid).getNextStartedActivity();
		assertEquals(0, Robolectric.buildActivity(GridViewActivity.class, back).setup().get().count);

		// The server's down-sync reply shows what it stored. Both farmers are there, Ravi first,
		// with a cin other than the 0 he was saved with. The one farm, saved locally under cin 0,
		// now carries Ravi's new cin and its 12 bags.
		JSONObject store = new JSONObject(get(RuntimeEnvironment.getApplication().getString(R.string.server_url) + "/pacs/PLA_downsync.php?mobile_no=" + AGENT));
		JSONArray farmers = store.getJSONArray("pacs_farmer"), farms = store.getJSONArray("pacs_farm");
		assertEquals(2, farmers.length());
		assertEquals("Ravi", farmers.getJSONObject(0).getString("farmer_name"));
		assertNotEquals("0", farmers.getJSONObject(0).getString("farmer_cin"));
		assertEquals(1, farms.length());
		assertEquals(farmers.getJSONObject(0).getString("farmer_cin"), farms.getJSONObject(0).getString("farmer_cin"));
		assertEquals("12", farms.getJSONObject(0).getString("noofbags"));
	}

	@Test
	public void downSyncKeepsTheFarmsUnderTheServersCins() throws Exception {
		server = startServer();
		FarmerTest.cropApps();
		GridViewActivity grid = login();
		// Down-sync runs once before any farmer exists.
		tile(grid, 3);
		addFarmer(grid, "Ramesh", "9000000001", "KA01PACS00000123");
		// Lakshmi's cin is 0, so the server must assign her one, while Ramesh keeps the cin typed
		// in.
		addFarmer(grid, "Lakshmi", "9000000002", "0");
		addFarm(grid, 0, "R-17", "North", "Hill", "2.5");
		addFarm(grid, 1, "L-21", "South", "Lake", "1.5");
		// Up-sync is run and dismissed with OK; the second down-sync then replaces the local rows
		// with the server's.
		tile(grid, 2).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AlertDialog done = tile(grid, 3);
		assertEquals("All tables are downloaded ", shadowOf(done).getMessage().toString());
		assertEquals(3, rows("SELECT count(1) FROM pacs_village"));
		assertEquals(3, rows("SELECT count(1) FROM pacs_crop"));
		assertEquals(5, rows("SELECT count(1) FROM pacs_variety"));
		// Counts after the second down-sync: 3 villages, 3 crops, 5 varieties and 2 farmers, so
		// the farmers are not duplicated.
		assertEquals(2, rows("SELECT count(1) FROM pacs_farmer"));
		String lakshmi = new JSONObject(get(RuntimeEnvironment.getApplication().getString(R.string.server_url) + "/pacs/PLA_downsync.php?mobile_no=" + AGENT))
				.getJSONArray("pacs_farmer").getJSONObject(1).getString("farmer_cin");
		assertNotEquals("0", lakshmi);
		// Locally Lakshmi now carries the cin the server gave her instead of 0.
		assertEquals(lakshmi, DatabaseUtils.stringForQuery(RegistrationLoginTest.db(), "SELECT farmer_cin FROM pacs_farmer WHERE farmer_name=?", new String[] {"Lakshmi"}));
		// Each farm keeps farm_no 1 and its typed fields, under its farmer's current cin, so the
		// farm saved while Lakshmi's cin was 0 is now linked to her new cin.
		assertEquals("KA01PACS00000123|1|R-17|North|Hill|2.5|1/6/2024|1/10/2024;" + lakshmi + "|1|L-21|South|Lake|1.5|1/6/2024|1/10/2024",
				DatabaseUtils.stringForQuery(RegistrationLoginTest.db(), "SELECT group_concat(farmer_cin||'|'||farm_no||'|'||farm_regno||'|'||farm_name||'|'||farm_location"
						+ "||'|'||farm_area||'|'||sowing_date||'|'||harvest_date, ';') FROM pacs_farm", null));
		// Row 1 is Lakshmi, and her soil form shows her server cin and farm L-21.
		Farm_soiltesting soil = farmer(grid, 4, 1, Farm_soiltesting.class);
		assertEquals(lakshmi + "|L-21|South|Lake", SoilTestTest.text(soil, R.id.cin) + "|" + SoilTestTest.text(soil, R.id.load_regn)
				+ "|" + SoilTestTest.text(soil, R.id.land_val) + "|" + SoilTestTest.text(soil, R.id.land_location));
		// Here regs is digits only, unlike the 123-prefixed number in SoilTestTest.
		assertTrue(SoilTestTest.text(soil, R.id.regs).matches("\\d+"));
	}

	@Test
	public void farmerKycPhotoReachesServer() throws Exception {
		loginWithPendingRows();
		Farmer_KYC kyc = Robolectric.buildActivity(Farmer_KYC.class).setup().get();
		// The camera feature is declared before the tap, and the capture button must then start
		// ACTION_IMAGE_CAPTURE.
		shadowOf(kyc.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		((EditText) kyc.findViewById(R.id.editTextFarmerMobileNo)).setText("9123456789");
		kyc.findViewById(R.id.capturePhoto).performClick();
		Intent camera = shadowOf(kyc).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The test plays the camera: it writes a 64 by 48 single-colour PNG to the file URI the
		// app put in EXTRA_OUTPUT, then delivers RESULT_OK with no data.
		Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
		photo.eraseColor(0xff336699);
		try (FileOutputStream out = new FileOutputStream(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
			photo.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(kyc).receiveResult(camera, Activity.RESULT_OK, null);
		// The server is started only for the upload; the capture does not use it.
		server = startServer();
		click(kyc, "Send via GPRS");
		assertEquals("Image Uploaded Successfully", shadowOf(result()).getMessage().toString());
		assertNotNull(kyc.imageBytes);
		// The bytes the app kept must equal those the server stored under the agent's mobile and
		// the farmer's mobile.
		assertArrayEquals(kyc.imageBytes, server.farmerImage(AGENT, "9123456789"));
	}

	/** Registers and logs in the agent, as RegistrationLoginTest does, with two new farmers and one purchase pending. */
	GridViewActivity loginWithPendingRows() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((EditText) main.findViewById(R.id.editTextuname)).setText(AGENT);
		((EditText) main.findViewById(R.id.editTextPassword)).setText("pass1");
		((EditText) main.findViewById(R.id.editTextConfirmPassword)).setText("pass1");
		click(main, "Register");
		// The login screen is built from the intent registration started.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		((EditText) login.findViewById(R.id.key)).setText("pass1");
		click(login, "Login");
		DBController db = new DBController(login);
		// Both farmers go in with cin 0 and sync_status 1, so they count as pending.
		db.saveUser(farmer("Ravi", "9000000001", "1"), "pacs_farmer");
		db.saveUser(farmer("Sita", "9000000002", "2"), "pacs_farmer");
		ContentValues farm = new ContentValues();
		// The farm is tied to cin 0 and village 1 and flagged sync_status 1, which makes the third
		// pending row.
		for (String[] kv : new String[][] {{"farmer_cin", "0"}, {"farm_no", "1"}, {"farm_regno", "R-17"}, {"farm_land_id", "R-17"}, {"crop_id", "1"}, {"variety_id", "2"},
				{"grade", "A"}, {"rate", "1800"}, {"noofbags", "12"}, {"expect_product", "30"}, {"serial_no", "S-501"}, {"village_id", "1"}, {"sync_status", "1"}})
			farm.put(kv[0], kv[1]);
		// cin 0 and farm_no 1 are also passed as saveUser1's last two arguments.
		db.saveUser1(farm, "pacs_farm", "0", "1");
		// The grid is built from the intent the login started, as after a real login.
		return Robolectric.buildActivity(GridViewActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
	}

	static ContentValues farmer(String name, String mobile, String village) {
		ContentValues v = new ContentValues();
		v.put("farmer_name", name);
		v.put("farmer_mobileno", mobile);
		// cin 0 marks a farmer who has no server cin yet; the up-sync test checks that the server
		// assigns one.
		v.put("farmer_cin", 0);
		v.put("village_id", village);
		v.put("gender", "1");
		v.put("date_of_birth", "1/1/1980");
		v.put("sync_status", 1);
		return v;
	}

	static SyncServer startServer() throws Exception {
		SyncServer s = new SyncServer();
		// Only the port of server_url is taken, and the server listens there so the app's requests
		// reach it.
		s.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
		return s;
	}

	/** Registers and logs in the agent as RegistrationLoginTest does; returns the grid. */
	static GridViewActivity login() {
		RegistrationLoginTest.register(AGENT, "pass1", "pass1");
		// RegistrationLoginTest.login returns the intent to the grid; if the login were refused it
		// would be null.
		return Robolectric.buildActivity(GridViewActivity.class, RegistrationLoginTest.login("pass1")).setup().get();
	}

	/** "Farmer KYC" tile, "Add Farmer": the KYC form saved with a photo, in the first village. */
	static void addFarmer(GridViewActivity grid, String name, String mobile, String cin) {
		Farm_Monitoring villages = villages(grid, 0);
		// Village screen from the chosen tile, then Add Farmer; success is checked by the toast.
		click(villages, "Add Farmer");
		kyc k = next(villages, kyc.class);
		type(k, R.id.membername, name);
		type(k, R.id.mobno, mobile);
		type(k, R.id.cin, cin);
		k.findViewById(R.id.male).performClick();
		// The KYC photo is supplied before saving, after the gender is picked.
		FarmerTest.picture(k, R.id.kyc, 0, 0);
		click(k, "Save");
		assertEquals("Farmer Registered Succesfully", ShadowToast.getTextOfLatestToast());
	}

	/** "Farmer Purchase" tile: the next farm of the farmer at this row saved with these fields. */
	static void addFarm(GridViewActivity grid, int row, String regno, String name, String location, String area) {
		// Opens the farm form of the farmer at this row through tile 1.
		FarmActivity a = farmer(grid, 1, row, FarmActivity.class);
		type(a, R.id.farm_regno_1, regno);
		type(a, R.id.farm_name_1, name);
		type(a, R.id.farm_location_1, location);
		type(a, R.id.farm_area_1, area);
		type(a, R.id.sowing_date_1, "1/6/2024");
		type(a, R.id.harvest_date_1, "1/10/2024");
		type(a, R.id.expect_product_1, "30");
		type(a, R.id.rate, "1800");
		type(a, R.id.noofbags, "12");
		// The serial is S- plus the regno, e.g. S-L-77. The dates, yield, rate and bag count are
		// the same for every farm.
		type(a, R.id.serialbox, "S-" + regno);
		click(a, "Save");
		// A successful save returns to FarmerActivity, which next checks.
		next(a, FarmerActivity.class);
	}

	/** A grid tile, the first village, then the farmer at this row; returns the screen the farmer's tap opens. */
	static <T extends Activity> T farmer(GridViewActivity grid, int tile, int row, Class<T> screen) {
		Farm_Monitoring villages = villages(grid, tile);
		ListView vl = (ListView) villages.findViewById(R.id.villagelist);
		// The first village is always the one tapped.
		vl.performItemClick(vl.getChildAt(0), 0, 0);
		FarmerActivity farmers = next(villages, FarmerActivity.class);
		ListView fl = (ListView) farmers.findViewById(R.id.farmerlist);
		// getChildAt needs the row to be laid out; row is passed as both position and id.
		fl.performItemClick(fl.getChildAt(row), row, row);
		return next(farmers, screen);
	}

	static Farm_Monitoring villages(GridViewActivity grid, int tile) {
		GridView g = (GridView) grid.findViewById(R.id.gridView1);
		g.performItemClick(g.getChildAt(tile), tile, 0);
		return next(grid, Farm_Monitoring.class);
	}

	/** The screen the last tap started, checked to be of this class. */
	static <T extends Activity> T next(Activity from, Class<T> screen) {
		Intent i = shadowOf(from).getNextStartedActivity();
		// The test fails if another class started. If nothing started, i is null and the test
		// fails on it.
		assertEquals(screen.getName(), i.getComponent().getClassName());
		// The screen is built from the started intent so it receives its extras.
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	/** Clicks a grid tile, waits for its sync task and returns the result dialog. */
	static AlertDialog tile(GridViewActivity grid, int position) throws InterruptedException {
		GridView g = (GridView) grid.findViewById(R.id.gridView1);
		g.performItemClick(g.getChildAt(position), position, 0);
		return result();
	}

	static AlertDialog result() throws InterruptedException {
		// Up to 200 rounds of idling and 25 ms sleeps, about five seconds in all, before giving
		// up.
		for (int i = 0; i < 200; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// ProgressDialog is an AlertDialog subclass but not a result, so it is skipped, as is
			// a dialog already dismissed.
			if (d != null && !(d instanceof ProgressDialog) && d.isShowing()) return d;
			Thread.sleep(25);
		}
		throw new AssertionError("no result dialog");
	}

	static int pending() {
		// Both subqueries bind 1, so pending farmers and farms are summed; e.g. two farmers and
		// one farm give 3.
		return rows("SELECT (SELECT count(1) FROM pacs_farmer WHERE sync_status=?) + (SELECT count(1) FROM pacs_farm WHERE sync_status=?)", "1", "1");
	}

	static int rows(String sql, String... args) {
		try (Cursor c = new DBController(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, args)) {
			// The query must return a row; only its first column is read.
			c.moveToFirst();
			return c.getInt(0);
		}
	}

	static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			// The whole response body is read as UTF-8.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
