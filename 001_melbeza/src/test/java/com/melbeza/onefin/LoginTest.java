/*
 * Drives the launcher, token activation, MPIN login and MPIN reset screens under Robolectric. Each
 * test types into views and clicks, then checks toasts, dialogs, the next started intent and rows
 * in the app database. Steps that reach the server run while a local SyncServer stub is up, and
 * each stops it in finally, so a failed assertion cannot leave it running. Most tests start from
 * activated(...) and log in with the shared MPIN and OFFICER values.
 */
package com.melbeza.onefin;

import static com.melbeza.host.Screens.*;
import static com.melbeza.onefin.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.melbeza.stubs.SyncServer;
import com.melbeza.sync.UpSyncActivity;
import com.melbeza.util.BusinessLogic;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Launcher, activation and MPIN login: the server refuses every token; behind activation the MPIN opens the main menu; MPIN reset. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void tokenIsRefused() throws Exception {
		home_page home = Robolectric.buildActivity(home_page.class).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.gridView1);
		// Tile 0 is Microfinance; before activation, tapping it starts TokenActivity, and that
		// intent is read from the home screen.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		TokenActivity token = Robolectric.buildActivity(TokenActivity.class, next(home)).setup().get();
		((EditText) token.findViewById(R.id.cinno)).setText("123456");
		SyncServer server = server();
		try {
			click(token, "Verify");
			AlertDialog refused = result();
			assertEquals("Invalid token", message(refused));
			ok(refused);
		} finally {
			server.stop();
		}
		// After the refusal is dismissed, nothing new starts, the token screen stays open, and
		// neither the user profile table nor the verify table gains a row.
		assertNull(next(token));
		assertFalse(token.isFinishing());
		assertEquals(0, count("SELECT count(1) FROM microfin_userprofile"));
		assertEquals(0, count("SELECT count(1) FROM microfin_verify"));
	}

	@Test
	public void mpinLoginReachesMainMenuAndWrongMpinIsRefused() {
		activated(4);
		// A wrong MPIN only shows a toast and starts no screen.
		LoginActivity wrong = login("9999");
		assertEquals("Please Enter valid Key", ShadowToast.getTextOfLatestToast());
		assertNull(next(wrong));
		Intent menu = next(login(MPIN));
		assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
		Robolectric.buildActivity(MainMenuActivity.class, menu).setup();
		// Only the accepted MPIN is recorded; the refused 9999 attempt leaves no login_stat 1 row.
		assertEquals(1, count("SELECT count(1) FROM microfin_field_officer_time WHERE login_stat=?", "1"));
	}

	@Test
	public void launcherShowsProductsUntilActivatedThenLogin() {
		home_page home = Robolectric.buildActivity(home_page.class).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.gridView1);
		String words = "";
		for (int tile = 0; tile < 4; tile++)
			words += ((TextView) grid.getChildAt(tile).findViewById(R.id.item_text)).getText() + " ";
		assertEquals("Microfinance Onefarm Shop Health ", words);
		// Tiles 1 and 3 (Onefarm and Health) are not subscribed, so each shows the popup, which is
		// closed before the next tap.
		for (int tile : new int[] {1, 3}) {
			grid.performItemClick(grid.getChildAt(tile), tile, tile);
			assertTrue(((TextView) popup(R.id.customText2)).getText().toString().startsWith("You are not subscribed to this service"));
			popup(R.id.customButton).performClick();
		}
		assertNull(next(home));
		// Once activated, a fresh launcher starts LoginActivity and finishes itself, so the
		// product grid is skipped.
		activated(4);
		home = Robolectric.buildActivity(home_page.class).setup().get();
		assertEquals(LoginActivity.class.getName(), next(home).getComponent().getClassName());
		assertTrue(home.isFinishing());
	}

	@Test
	public void fiveDaysAfterTheLastUpSyncLoginAsksForReactivationAndTheTokenIsRefused() throws Exception {
		activated(4);
		SyncServer server = server();
		try {
			VersionInfo about = Robolectric.buildActivity(VersionInfo.class).setup().get();
			for (int run = 0; run < 2; run++) { // the second up-sync stamps the rows the first one left
				shadowOf(about).clickMenuItem(R.id.upset);
				ok(result());
				assertEquals(Sync.class.getName(), next(about).getComponent().getClassName());
			}
		} finally {
			server.stop();
		}
		// SQLite's datetime modifier moves every sync stamp back six days, beyond the five days
		// named in the test.
		db().execSQL("UPDATE microfin_sync SET last_updated_time=datetime(last_updated_time, ?)", new Object[] {"-6 days"});
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		TextView reCode = (TextView) login.findViewById(R.id.re_code);
		// The first tap, with an empty key, only asks for the token; the second, with 654321
		// typed, opens a dialog for the mobile number.
		reCode.performClick();
		assertEquals("Please enter Token Number sent on your registered Mobile Number", ShadowToast.getTextOfLatestToast());
		((EditText) login.findViewById(R.id.key)).setText("654321");
		reCode.performClick();
		AlertDialog mobile = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(mobile).getView()).setText(OFFICER);
		server = server();
		try {
			ok(mobile);
			AlertDialog refused = result();
			assertEquals("Invalid token", message(refused));
			ok(refused);
		} finally {
			server.stop();
		}
		// The token is refused, so login starts nothing; the MPIN is then entered and goes through
		// the Reactivate button instead.
		assertNull(next(login));
		((EditText) login.findViewById(R.id.key)).setText(MPIN);
		click(login, "Reactivate");
		Intent up = next(login);
		assertEquals(UpSyncActivity.class.getName(), up.getComponent().getClassName());
		// The extra is expected to be 54321, the typed token without its leading digit.
		assertEquals("54321", up.getStringExtra("verification_code"));
	}

	@Test
	public void loginRecordsItsTimeAndRoutesByTourStep() {
		activated(2);
		// An empty key gets its own toast, different from the wrong-key toast.
		assertNull(next(login("")));
		assertEquals("Please Enter Key", ShadowToast.getTextOfLatestToast());
		// Tour steps 2 and 3 both send an accepted MPIN to the group list with target shg.
		for (int step : new int[] {2, 3}) {
			BusinessLogic.updateDeviceRegisterStatusPreference(RuntimeEnvironment.getApplication(), "cinVerification", step);
			Intent shgs = next(login(MPIN));
			assertEquals(ShgList.class.getName() + ",shg", shgs.getComponent().getClassName() + "," + shgs.getStringExtra("target"));
		}
		// With a row in each of the four info tables and step 1, login reaches the main menu and
		// the stored step becomes 4.
		for (String info : new String[] {"mfi", "branch", "cluster", "federation"})
			db().execSQL("INSERT INTO microfin_" + info + "_info (id) VALUES (?)", new Object[] {1});
		BusinessLogic.updateDeviceRegisterStatusPreference(RuntimeEnvironment.getApplication(), "cinVerification", 1);
		assertEquals(MainMenuActivity.class.getName(), next(login(MPIN)).getComponent().getClassName());
		assertEquals(4, RuntimeEnvironment.getApplication().getSharedPreferences("DEVICE_REGISTER_STATUS", 0).getInt("cinVerification", 0));
		// Three logins were accepted (steps 2, 3 and 1), and each wrote login_stat 1 with an
		// HH:MM:SS time and an epoch-seconds date within 600 s of now. So the empty-key attempt
		// wrote nothing.
		assertEquals(3, count("SELECT count(1) FROM microfin_field_officer_time WHERE login_stat=? AND time LIKE ? AND abs(date - strftime('%s','now')) < CAST(? AS INTEGER)", "1", "__:__:__", "600"));
	}

	@Test
	public void mpinResetReachesTheServerOrGoesBySmsAndTheNewMpinLogsIn() throws Exception {
		activated(4);
		mpinrequest reset = Robolectric.buildActivity(mpinrequest.class).setup().get();
		EditText box = (EditText) reset.findViewById(R.id.mpin_box);
		// The reset screen opens prefilled with a name, the current MPIN and the CIN line.
		assertEquals("Asha " + MPIN + " CIN NO.: FO-77", ((TextView) reset.findViewById(R.id.customer)).getText() + " " + box.getText() + " " + ((TextView) reset.findViewById(R.id.customer1)).getText());
		box.setText("");
		click(reset, "Request MPIN");
		assertEquals("Pls Fill Mpin Box", ShadowToast.getTextOfLatestToast());
		box.setText("5678");
		SyncServer server = server();
		try {
			click(reset, "Request MPIN");
			// The success toast is awaited rather than checked at once, and the stub must then
			// hold 5678 as the officer's MPIN.
			assertTrue(await(() -> "MPIN updated".equals(ShadowToast.getTextOfLatestToast())));
			assertEquals("5678", server.rows("onefin:" + OFFICER, "microfin_mpin").get(0).getString("mpin"));
		} finally {
			server.stop();
		}
		// Advancing the main looper three seconds lets delayed work show the dialog whose OK
		// returns to login; after that, the new MPIN 5678 reaches the main menu.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		ok(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(LoginActivity.class.getName(), next(reset).getComponent().getClassName());
		assertEquals(MainMenuActivity.class.getName(), next(login("5678")).getComponent().getClassName());

		// When offline, the reset goes out as an SMS in the comma-separated form shown, and the
		// local MPIN changes at once: 5678 is then refused and 4321 logs in.
		offline();
		box.setText("4321");
		click(reset, "Request MPIN");
		assertEquals("MF NP,4321," + OFFICER + ",0", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(((TextView) popup(R.id.customText1)).getText().toString().startsWith("Your MPIN has been Reset"));
		assertNull(next(login("5678")));
		assertEquals(MainMenuActivity.class.getName(), next(login("4321")).getComponent().getClassName());
	}
}
