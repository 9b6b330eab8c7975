/*
 * Robolectric tests that drive the app's first-run registration, main menu grid, shared options
 * menu, sync screens and about screens. They check the screen each action starts, along with the
 * toasts, sent SMS, dialogs, popups and database rows. Each test builds its activities directly,
 * prepares state through the Steps and Screens helpers, and names the next started intent with
 * screen(). Tests that use the sync stub stop it in a finally block, so a failing assertion still
 * releases it before the test ends.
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
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melbeza.stubs.SyncServer;
import com.melbeza.sync.UpSyncActivity;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

/** First-run registration screens, the main menu, the options menu every MenuActivity screen inherits, the sync screens and the about screens. */
@RunWith(RobolectricTestRunner.class)
public class MenusTest {

	/**
	 * Turns a started intent into a short label: the regex drops everything up to the last dot of
	 * the component class, and a "target" extra is added in parentheses. For example,
	 * com.melbeza.onefin.VillageSelection with target AffliationManagement becomes
	 * "VillageSelection(AffliationManagement)". A null intent throws NullPointerException here, so
	 * a missing screen fails the test rather than comparing.
	 */
	static String screen(Intent i) {
		return i.getComponent().getClassName().replaceAll(".*\\.", "") + (i.hasExtra("target") ? "(" + i.getStringExtra("target") + ")" : "");
	}

	@Test
	public void newUserRegistrationGoesBySmsOfflineThenToTheTokenScreen() {
		// Called before the activity is built, so registration takes the SMS path checked below
		// rather than a network upload.
		offline();
		NewUserRegistration reg = Robolectric.buildActivity(NewUserRegistration.class).setup().get();
		((EditText) reg.findViewById(R.id.name)).setText("Asha");
		((EditText) reg.findViewById(R.id.mobile)).setText("1234567890");
		((EditText) reg.findViewById(R.id.group)).setText("Lakshmi SHG");
		((EditText) reg.findViewById(R.id.village)).setText("Rampur");
		((EditText) reg.findViewById(R.id.language)).setText("Hindi");
		// The first try uses a mobile number the screen rejects, so it must only toast and send no
		// SMS.
		click(reg, "Register");
		assertEquals("Please Enter Valid Mobile Number", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
		((EditText) reg.findViewById(R.id.mobile)).setText(OFFICER);
		click(reg, "Register");
		// The SMS body is the "MF NU" prefix followed by the five form fields, joined by commas in
		// form order.
		assertEquals("MF NU,Asha," + OFFICER + ",Lakshmi SHG,Rampur,Hindi", shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getText());
		// Advances the main looper's clock by six seconds, so work posted with a delay up to that
		// runs before the popup button is looked up.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		popup(R.id.customButton).performClick();
		assertEquals("TokenActivity", screen(next(reg)));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // pictures decode as on a phone: an empty photo gives none
	public void deviceRegistrationSavesAndUploadsTheDeviceThenLogin() throws Exception {
		// Only the argument differs between tests here; this one uses 1, while the menu tests use
		// 4.
		activated(1);
		UpSyncActivity up = Robolectric.buildActivity(UpSyncActivity.class, new Intent().putExtra("verification_code", "54321")).setup().get();
		// The screen this click starts is reused as the DeviceRegistration intent, with the two
		// extras added to it.
		click(up, "Register Device");
		// with a verified activation's CIN and application number, as DownSync's token branch hands them on
		DeviceRegistration reg = Robolectric.buildActivity(DeviceRegistration.class, next(up).putExtra("cin_no", "FO-91").putExtra("arn", "ARN-9")).setup().get();
		((EditText) reg.findViewById(R.id.name)).setText("Ravi");
		((EditText) reg.findViewById(R.id.mobileno)).setText("8123456789");
		((EditText) reg.findViewById(R.id.chequedate)).setText("1990-01-09");
		// The checkbox is still unticked, so the submit is refused with a toast before anything is
		// saved or sent.
		click(reg, "Submit");
		assertEquals("Please accept the terms and conditions", ShadowToast.getTextOfLatestToast());
		((CheckBox) reg.findViewById(R.id.acceptcheck)).setChecked(true);
		SyncServer server = server();
		try {
			click(reg, "Submit");
			// Waits until the submit has started its next screen, and only then reads the row the
			// stub server received, keyed by the mobile number.
			assertTrue(await(() -> shadowOf(reg).peekNextStartedActivity() != null));
			assertEquals("8123456789", server.rows("onefin:8123456789", "microfin_devicereg").get(0).getString("mobileno"));
		} finally {
			server.stop();
		}
		assertEquals("LoginActivity", screen(next(reg)));
		// The local device row stores exactly the three typed values, including the birth date in
		// the form it was typed.
		assertEquals(1, count("SELECT count(1) FROM microfin_devicereg WHERE name_reg=? AND mobileno=? AND date_birth=?", "Ravi", "8123456789", "1990-01-09"));
		ListView profile = Robolectric.buildActivity(UserProfile.class).setup().get().getListView();
		// The profile list shows the CIN and ARN extras handed to DeviceRegistration at rows 2 and
		// 6, joined here with "|" for one comparison.
		assertEquals("CIN : FO-91|ARN : ARN-9", profile.getItemAtPosition(2) + "|" + profile.getItemAtPosition(6));
		assertEquals(1, count("SELECT count(1) FROM microfin_devicereg"));
		// SQLite's datetime modifier moves the last sync six days back, and the login button then
		// reads Reactivate instead of its usual text.
		db().execSQL("UPDATE microfin_sync SET last_updated_time=datetime(last_updated_time, ?)", new Object[] {"-6 days"});
		assertEquals("Reactivate", ((Button) Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(R.id.login)).getText().toString());
	}

	@Test
	public void mainMenuTilesOpenTheirScreensAndBackLogsOut() {
		activated(4);
		sounds();
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		((GridView) menu.findViewById(R.id.gridView1)).performItemClick(null, 1, 1);
		assertEquals("Please Add Group", ShadowToast.getTextOfLatestToast());
		assertNull(next(menu));
		db().execSQL("INSERT INTO microfin_shg (shg_name, village) VALUES (?,?)", new Object[] {"Lakshmi SHG", "Rampur"});
		// The menu is rebuilt after the insert, so the grid is created with a group present.
		menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		GridView grid = (GridView) menu.findViewById(R.id.gridView1);
		String words = "";
		// Each label is followed by a comma, which is why the expected string ends with one.
		for (int tile = 0; tile < grid.getChildCount(); tile++)
			words += ((TextView) grid.getChildAt(tile).findViewById(R.id.grid_item_label)).getText() + ",";
		assertEquals("My Portfolio,Affiliation,Billing,Group,Customer,Sync,About,Help,", words);
		String opened = "";
		// Tile 5 (Sync) is left out because it opens a dialog first instead of starting a screen.
		for (int tile : new int[] {0, 1, 2, 3, 4, 6, 7}) {
			grid.performItemClick(null, tile, tile);
			opened += screen(next(menu)) + " ";
		}
		assertEquals("Portfolio_Activity VillageSelection(AffliationManagement) activityBillingtab(activityBillingtab) Group_Activity Customer_Activity VersionInfo help ", opened);
		grid.performItemClick(null, 5, 5);
		AlertDialog sync = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Which type of sync do u want to go?", message(sync));
		ok(sync);
		assertEquals("Sync", screen(next(menu)));
		// Back asks for confirmation, and accepting it logs out to LoginActivity.
		menu.onBackPressed();
		ok(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("LoginActivity", screen(next(menu)));
		// Logging out leaves one time row with login_stat 2, and its date matches the yyyy-MM-dd
		// shape, since each "_" in LIKE matches exactly one character.
		assertEquals(1, count("SELECT count(1) FROM microfin_field_officer_time WHERE login_stat=? AND date LIKE ?", "2", "____-__-__"));
	}

	@Test
	public void offlineSyncPopupsCloseOnEitherButtonAndOpenTheSettings() {
		activated(4);
		sounds();
		offline();
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
		// Opening the menu offline starts nothing on its own.
		assertNull(next(menu));
		((GridView) menu.findViewById(R.id.gridView1)).performItemClick(null, 5, 5);
		// Offline, the Sync tile shows a popup window instead of the sync dialog.
		PopupWindow tile = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		find(tile.getContentView(), "OK").performClick();
		// The OK button both dismisses the popup and opens the general system settings.
		assertFalse(tile.isShowing());
		assertEquals(Settings.ACTION_SETTINGS, shadowOf(menu).getNextStartedActivity().getAction());
		// The options menu's upset item shows its own popup offline, and its button opens the
		// wireless settings instead.
		shadowOf(menu).clickMenuItem(R.id.upset);
		PopupWindow item = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		find(item.getContentView(), "Go to Mobile settings").performClick();
		assertFalse(item.isShowing());
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, shadowOf(menu).getNextStartedActivity().getAction());
	}

	@Test
	public void optionsMenuOpensItsScreensAndNotificationsOfferSync() throws Exception {
		activated(4);
		// VersionInfo is used as the host because, per the class comment, every MenuActivity
		// screen inherits this options menu.
		VersionInfo about = Robolectric.buildActivity(VersionInfo.class).setup().get();
		String opened = "";
		for (int item : new int[] {R.id.affli, R.id.request, R.id.profile, R.id.shgset, R.id.productset, R.id.languageset, R.id.message_board}) {
			shadowOf(about).clickMenuItem(item);
			opened += screen(next(about)) + " ";
		}
		assertEquals("VillageSelection(AffliationManagement) new_req UserProfile SettingsActivity VillageSelection(ProductSettings) LanguageSettings MessageBoard ", opened);
		shadowOf(about).clickMenuItem(R.id.notification);
		PopupMenu none = ShadowPopupMenu.getLatestPopupMenu();
		assertEquals("No Pending Transactions", none.getMenu().getItem(0).getTitle().toString());
		// With nothing pending, the first item says so and the third item (Sync Now) is hidden.
		assertFalse(none.getMenu().getItem(2).isVisible());

		db().execSQL("INSERT INTO microfin_shg (shg_name, village, sync_status) VALUES (?,?,?)", new Object[] {"Lakshmi SHG", "Rampur", 0});
		// One unsynced group and one unsynced member are saved, which gives the count of 2 shown
		// below.
		db().execSQL("INSERT INTO microfin_members (member_id, member_name, shg_id, village_name, cin, sync_status) VALUES (?,?,?,?,?,?)", new Object[] {1, "Meena", 1, "Rampur", "0", 0});
		shadowOf(about).clickMenuItem(R.id.notification);
		PopupMenu pending = ShadowPopupMenu.getLatestPopupMenu();
		assertEquals("Pending Transactions - 2,Total Data - 2,Sync Now", pending.getMenu().getItem(0).getTitle() + "," + pending.getMenu().getItem(1).getTitle() + "," + pending.getMenu().getItem(2).getTitle());
		// The third item's click is sent to the popup's listener directly, as tapping it would.
		shadowOf(pending).getOnMenuItemClickListener().onMenuItemClick(pending.getMenu().getItem(2));
		assertEquals("Sync", screen(next(about)));

		SyncServer server = server();
		try {
			shadowOf(about).clickMenuItem(R.id.upset);
			// The upload through the options menu ends in a result dialog reporting every table as
			// updated.
			assertEquals("All tables are updated", message(result()));
		} finally {
			server.stop();
		}
		// After the upload, no member row is left with sync_status 0.
		assertEquals(0, count("SELECT count(1) FROM microfin_members WHERE sync_status=?", "0"));
	}

	@Test
	public void syncScreenCountsPendingDataAndItsDownloadButtonDownSyncs() throws Exception {
		activated(4);
		db().execSQL("INSERT INTO microfin_shg (shg_name, village, sync_status) VALUES (?,?,?)", new Object[] {"Lakshmi SHG", "Rampur", 0});
		db().execSQL("INSERT INTO microfin_requests (request_category, request_content, sync_status) VALUES (?,?,?)", new Object[] {"1", "New village", 0});
		// The "type" extra is expected back on the intent that restarts this screen after the
		// download.
		Sync sync = Robolectric.buildActivity(Sync.class, new Intent().putExtra("type", "type")).setup().get();
		ListView pending = (ListView) sync.findViewById(R.id.pending_transaction_list);
		// The list's first row counts the unsynced group and the unsynced request together: 1 + 1
		// gives "2 Total Transactions".
		assertEquals("2 Total Transactions", ((TextView) pending.getAdapter().getView(0, null, pending).findViewById(R.id.name)).getText().toString());
		SyncServer server = server();
		try {
			click(sync, "Download");
			AlertDialog done = result();
			assertEquals("All tables are downloaded", message(done));
			ok(done);
		} finally {
			server.stop();
		}
		// A cross join has as many rows as the product of the table sizes, so a count of 1 means
		// each of the four tables holds exactly one row.
		assertEquals(1, count("SELECT count(1) FROM microfin_mfi_info, microfin_branch_info, microfin_cluster_info, microfin_federation_info"));
		Intent again = next(sync);
		// Confirming the dialog restarts Sync with the same type extra it was opened with.
		assertEquals("Sync,type", screen(again) + "," + again.getStringExtra("type"));

		DownSyncActivity down = Robolectric.buildActivity(DownSyncActivity.class).setup().get();
		click(down, "Enter Token");
		assertEquals("TokenActivity", screen(next(down)));
		offline();
		// Offline, both sync activities finish during setup; the toast checked below is the last
		// one shown.
		assertTrue(Robolectric.buildActivity(DownSyncActivity.class).setup().get().isFinishing());
		assertTrue(Robolectric.buildActivity(UpSyncActivity.class, new Intent().putExtra("verification_code", "54321")).setup().get().isFinishing());
		assertEquals("Network not connected", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutScreenContactUsHelpAndLanguage() {
		activated(4);
		VersionInfo about = Robolectric.buildActivity(VersionInfo.class).setup().get();
		// The year label shows the current calendar year.
		assertEquals("" + Calendar.getInstance().get(Calendar.YEAR), ((TextView) about.findViewById(R.id.year)).getText().toString());
		click(about, "About");
		find(popup(R.id.rl1), "Update").performClick();
		// The Update button inside the rl1 popup opens the APK path under the server_url string
		// resource.
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_url) + "/micro/basic/sync/ONEFIN.apk", shadowOf(about).getNextStartedActivity().getDataString());
		click(about, "Contact Us");
		Intent contact = next(about);
		// The Contact Us intent is kept so that the email case and the SMS case each start from a
		// fresh screen.
		contactus mail = Robolectric.buildActivity(contactus.class, contact).setup().get();
		((EditText) mail.findViewById(R.id.messagetosend)).setText("Please send more passbooks");
		click(mail, "Send");
		// Send starts a chooser, and the chooser carries the actual ACTION_SEND intent in
		// EXTRA_INTENT.
		Intent send = shadowOf(mail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND + ",Please send more passbooks,officer@mfi.example", send.getAction() + "," + send.getStringExtra(Intent.EXTRA_TEXT) + "," + send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(mail.isFinishing());

		contactus sms = Robolectric.buildActivity(contactus.class, contact).setup().get();
		((EditText) sms.findViewById(R.id.messagetosend)).setText("Meeting moved to Friday");
		// Switches the screen from email to SMS before sending.
		sms.findViewById(R.id.sms).performClick();
		TelephonyManager sim = (TelephonyManager) sms.getSystemService(Context.TELEPHONY_SERVICE);
		// With no SIM, sending only toasts; the SIM state is then set to ready for the second try.
		shadowOf(sim).setSimState(TelephonyManager.SIM_STATE_ABSENT);
		click(sms, "Send");
		assertEquals("Please Insert Sim Card", ShadowToast.getTextOfLatestToast());
		shadowOf(sim).setSimState(TelephonyManager.SIM_STATE_READY);
		click(sms, "Send");
		ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
		// The SMS goes to a fixed destination number with the typed text, and the screen then
		// returns to VersionInfo.
		assertEquals("5550000000:Meeting moved to Friday", sent.getDestinationAddress() + ":" + sent.getText());
		assertEquals("VersionInfo", screen(next(sms)));

		ViewGroup help = (ViewGroup) Robolectric.buildActivity(help.class).setup().get().findViewById(android.R.id.content);
		// The help and language screens are checked only through the text of the first view inside
		// their layout's first child.
		assertTrue(((TextView) ((ViewGroup) help.getChildAt(0)).getChildAt(0)).getText().toString().startsWith("Help"));
		ViewGroup language = (ViewGroup) Robolectric.buildActivity(language.class).setup().get().findViewById(android.R.id.content);
		assertEquals("Language", ((TextView) ((ViewGroup) language.getChildAt(0)).getChildAt(0)).getText().toString());
	}
}
