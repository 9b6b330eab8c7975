/*
 * Drives the launcher's registration and login screens under Robolectric and checks what each step
 * leaves behind: the latest toast, the next started activity and the rows in pacs_user. register
 * fills MainActivity's form and presses Register, login fills LoginActivity's key field and
 * presses Login, and db opens the app's database through DBController so a test can read or break
 * its tables. Other tests in the package reuse these static helpers to reach the grid.
 */
package com.melbeza.pacs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.melbeza.host.Screens.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.melbeza.pacs.model.DBController;
import com.melbeza.pacs.utility.PACSVO;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationLoginTest {

	@Test
	public void startShowsRegistrationForm() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent comes from the package manager, so the test checks whichever activity
		// the manifest marks as launcher. The class is then resolved by reflection and built with
		// that same intent.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity a = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// On a first start with no registration, the form must show the mobile field, the confirm
		// field and a button labelled Register.
		assertTrue(a instanceof MainActivity);
		assertTrue(a.findViewById(R.id.editTextuname).isShown());
		assertTrue(a.findViewById(R.id.editTextConfirmPassword).isShown());
		assertTrue(find(a.getWindow().getDecorView(), "Register").isShown());
	}

	@Test
	public void registeredAgentLogsInToGrid() {
		// The input is valid: ten digits starting with 9 and a matching password of at least four
		// characters.
		MainActivity main = register("9876543210", "pass1", "pass1");
		assertEquals("PLA Registered Successfully", ShadowToast.getTextOfLatestToast());
		// The mobile is stored as typed.
		Cursor c = db().rawQuery("select user_name, password from pacs_user", null);
		assertTrue(c.moveToNext());
		assertEquals("9876543210", c.getString(0));
		// The password column holds this fixed 32-character value rather than the text pass1, so
		// the app transforms the password before saving it, and the test pins the exact result.
		assertEquals("a722c63db8ec8625af6cf71cb8c2d939", c.getString(1));
		// After a successful save the launcher moves straight on to LoginActivity.
		Intent toLogin = shadowOf(main).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

		// login returns null when no activity starts, so a wrong key leaves the user on the login
		// screen with only a toast.
		assertNull(login("wrong"));
		assertEquals("Please Enter the Valid Password", ShadowToast.getTextOfLatestToast());
		assertEquals(GridViewActivity.class.getName(), login("pass1").getComponent().getClassName());
		// The correct key also puts the registered mobile into the PACSVO singleton;
		// SmsPurchaseTest sets the same value by hand to stand for a logged-in agent.
		assertEquals("9876543210", PACSVO.getInstance().getPLAMobileno());
	}

	@Test
	public void registrationRefusesBadInput() {
		// Each row holds the mobile, password, confirm value and expected toast. 6876543210 has
		// ten digits yet is refused, so the leading digit matters as well as the length. abc fails
		// on length (three characters), and pa ss fails because of its space.
		String[][] bad = { { "", "pass1", "pass1", "Please Enter the Mobile Number" },
				{ "6876543210", "pass1", "pass1", "Please Enter the Valid Mobile Number" },
				{ "98765", "pass1", "pass1", "Please Enter the Valid Mobile Number" },
				{ "9876543210", "", "", "Please Enter the Password" },
				{ "9876543210", "abc", "abc", "Password field Requires 4 characters" },
				{ "9876543210", "pa ss", "pa ss", "Please Enter Valid Password" },
				{ "9876543210", "pass1", "", "Please Enter Confirm Password" },
				{ "9876543210", "pass1", "pass2", "Password & Confirm Password Mismatches" } };
		for (String[] b : bad) {
			// Each attempt builds a fresh MainActivity, so no earlier input carries over.
			MainActivity main = register(b[0], b[1], b[2]);
			assertEquals(b[3], ShadowToast.getTextOfLatestToast());
			// A refused form must only toast; it must not move on to another screen.
			assertNull(shadowOf(main).getNextStartedActivity());
		}
		// None of the eight refused attempts may leave a row behind.
		assertEquals(0, DatabaseUtils.queryNumEntries(db(), "pacs_user"));
	}

	@Test
	public void failedSaveIsNotReportedAsRegistered() {
		// Dropping the table makes the insert fail even though the form itself is valid.
		db().execSQL("drop table pacs_user");
		MainActivity main = register("9876543210", "pass1", "pass1");
		// A failed save shows no toast at all, not even an error, and starts no screen.
		assertNull(ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(main).getNextStartedActivity());
		// 0 is both the default read here and the expected value, so the MobileRegistration flag
		// must not be written when the save fails.
		assertEquals(0, main.getSharedPreferences("MOBILE_REGISTER_STATUS", 0).getInt("MobileRegistration", 0));
	}

	@Test
	public void logoutFromMenuAndBackKeyReturnsToLogin() {
		// Registration's own hop to LoginActivity is cleared, so the next check sees only what the
		// relaunch starts.
		shadowOf(register("7012345678", "key77", "key77")).clearNextStartedActivities();
		MainActivity relaunch = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Once registered, a fresh launcher skips the form and starts LoginActivity.
		assertEquals(LoginActivity.class.getName(), shadowOf(relaunch).getNextStartedActivity().getComponent().getClassName());
		// Pass 0 logs out through the menu item item2 and pass 1 through the back key. Both must
		// raise a confirm dialog whose positive button leads back to LoginActivity.
		for (int i = 0; i < 2; i++) {
			// The grid is built from the intent the login produced, so it receives the same extras
			// as after a real login.
			GridViewActivity grid = Robolectric.buildActivity(GridViewActivity.class, login("key77")).setup().get();
			if (i == 0) shadowOf(grid).clickMenuItem(R.id.item2);
			else grid.onBackPressed();
			((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			// Idling the main looper lets the work posted by the click run before the started
			// activity is checked.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(LoginActivity.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** The app's database, put in place as the launcher does on first start. */
	static SQLiteDatabase db() {
		Context c = RuntimeEnvironment.getApplication();
		// A new DBController on the application context is built for every call.
		DBController d = new DBController(c);
		try {
			// creatDataBase runs before the database is opened, as on the launcher's first start.
			// An IOException is rethrown unchecked so callers need no throws clause.
			d.creatDataBase(c);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return d.getWritableDatabase();
	}

	/** Fills the launcher's registration form and presses Register. */
	static MainActivity register(String mobile, String pwd, String confirm) {
		// Each call builds a new MainActivity.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		type(main, R.id.editTextuname, mobile);
		type(main, R.id.editTextPassword, pwd);
		type(main, R.id.editTextConfirmPassword, confirm);
		// click idles the main looper, so the toast and the started activity are already recorded
		// when this returns.
		click(main, "Register");
		return main;
	}

	/** Logs in on the login screen; returns the intent to the grid, or null when refused. */
	static Intent login(String key) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		type(login, R.id.key, key);
		// Activities started during setup are cleared after typing and before the click, so the
		// returned intent is only the one the Login press started, or null.
		shadowOf(login).clearNextStartedActivities();
		click(login, "Login");
		return shadowOf(login).getNextStartedActivity();
	}

}
