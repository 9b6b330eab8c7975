package com.melbeza.onefin;

import static com.melbeza.host.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.melbeza.model.Databasehandler;
import com.melbeza.stubs.SyncServer;
import com.melbeza.util.BusinessLogic;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Steps shared by the onefin tests: the app's database, the activated officer, the stand-in server, the screens' buttons and sync results. */
class Steps {
	/**
	 * Shared by activated and login, so the MPIN typed at login matches the stored one.
	 */
	static final String OFFICER = "9876543210", MPIN = "1234";

	/** The app's database, copied from the asset as the launcher does. */
	static SQLiteDatabase db() {
		Context c = RuntimeEnvironment.getApplication();
		// A new handler is made on every call, and creatDataBase has to run before the database is
		// opened. The checked exception is wrapped so tests can call this without declaring it.
		Databasehandler d = new Databasehandler(c);
		try {
			d.creatDataBase(c);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return d.getWritableDatabase();
	}

	/** The rows activation and device registration leave (profile with the MPIN, device with the officer's mobile, date of birth, CIN and application number) and the login state. */
	static void activated(int cinVerification) {
		SQLiteDatabase d = db();
		d.execSQL("INSERT INTO microfin_devicereg (name_reg, mac_add, mobileno, mpin, date_birth, cin_no, arn, sync_status) VALUES (?,?,?,?,?,?,?,?)", new Object[] {"Asha", "02:00:00:00:00:00", OFFICER, MPIN, "1990-01-09", "FO-77", "ARN-5", 1});
		d.execSQL("INSERT INTO microfin_userprofile (name, mobno, newmpin, confirmmpin) VALUES (?,?,?,?)", new Object[] {"Asha", OFFICER, MPIN, MPIN});
		BusinessLogic.updateDeviceRegisterStatusPreference(RuntimeEnvironment.getApplication(), "cinVerification", cinVerification);
	}

	static SyncServer server() throws Exception {
		SyncServer s = new SyncServer();
		// The server listens on the port in server_url, so the app's requests reach it. A URL
		// without a port gives -1.
		s.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
		return s;
	}

	/** Types the MPIN on the login screen and presses Login. */
	static LoginActivity login(String mpin) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.key)).setText(mpin);
		click(login, "Login");
		return login;
	}

	/** Waits for the running sync task and returns its result dialog. */
	static AlertDialog result() throws InterruptedException {
		// Polls for at most about 10 s (400 × 25 ms). The ProgressDialog shown while the task runs
		// is skipped, and so is a dialog that is no longer showing.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			if (d != null && !(d instanceof ProgressDialog) && d.isShowing()) return d;
			Thread.sleep(25);
		}
		throw new AssertionError("no result dialog");
	}

	/** Presses the dialog's OK. */
	static void ok(AlertDialog d) {
		// Idling lets the button's handler finish, including any screen it starts.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	/** The next app screen started by the activity (system screens such as location settings skipped), or null. */
	static Intent next(Activity a) {
		Intent i;
		// Each call consumes started intents. Those without a component, such as system settings,
		// are dropped.
		while ((i = shadowOf(a).getNextStartedActivity()) != null)
			if (i.getComponent() != null) return i;
		return null;
	}

	static int count(String sql, String... args) {
		try (Cursor c = db().rawQuery(sql, args)) {
			// The query must return a row. On an empty result, getInt throws instead of returning
			// 0.
			c.moveToFirst();
			return c.getInt(0);
		}
	}

	/** Lets MediaPlayer.create find every sound (the menus' click sound R.raw.xx), as on a phone. */
	static void sounds() {
		// Every data source gets empty media info, so MediaPlayer.create does not fail on the
		// click sound.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
	}

	/** No network: mobile data and WiFi off. */
	static void offline() {
		// A null active network is what the app treats as being offline.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** The view with the id in the latest popup window. */
	static View popup(int id) {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
	}

	/** Lets a running task finish (at most 10 s): true once the check holds. */
	static boolean await(BooleanSupplier check) throws InterruptedException {
		// Returns false after about 10 s instead of throwing, so the caller decides what to
		// assert.
		for (int i = 0; i < 400; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (check.getAsBoolean()) return true;
			Thread.sleep(25);
		}
		return false;
	}

	/** Up-sync with the Sync screen's Sync Now, then down-sync from its menu, against the running stand-in server. */
	static void upAndDown() throws Exception {
		Sync sync = Robolectric.buildActivity(Sync.class).setup().get();
		click(sync, "Sync Now");
		assertEquals("All tables are updated", message(result()));
		ok(ShadowAlertDialog.getLatestAlertDialog());
		// Pressing OK starts a new Sync screen, and the down-sync is run from that screen's menu.
		shadowOf(Robolectric.buildActivity(Sync.class, next(sync)).setup().get()).clickMenuItem(R.id.syncset);
		assertEquals("All tables are downloaded", message(result()));
	}

	/** Up-sync, then down-sync, as upAndDown does, against a stand-in server started for it. */
	static void sync() throws Exception {
		SyncServer server = server();
		try {
			upAndDown();
		} finally {
			// The server is stopped even when an assertion fails, so the next test can bind the
			// port.
			server.stop();
		}
	}

	/** Down-sync with the Sync screen's Download against the stand-in server; its result dialog. */
	static AlertDialog downloaded() throws Exception {
		SyncServer s = server();
		try {
			click(Robolectric.buildActivity(Sync.class).setup().get(), "Download");
			// The result is read while the server still runs, since finally stops it only
			// afterwards.
			return result();
		} finally {
			s.stop();
		}
	}
}
