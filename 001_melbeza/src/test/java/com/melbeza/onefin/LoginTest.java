package com.melbeza.onefin;

import static com.melbeza.onefin.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.melbeza.stubs.SyncServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Activation and MPIN login: the server refuses every token; behind activation the MPIN opens the main menu. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Test
	public void tokenIsRefused() throws Exception {
		home_page home = Robolectric.buildActivity(home_page.class).setup().get();
		GridView grid = (GridView) home.findViewById(R.id.gridView1);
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
		assertNull(next(token));
		assertFalse(token.isFinishing());
		assertEquals(0, count("SELECT count(1) FROM microfin_userprofile"));
		assertEquals(0, count("SELECT count(1) FROM microfin_verify"));
	}

	@Test
	public void mpinLoginReachesMainMenuAndWrongMpinIsRefused() {
		activated(4);
		LoginActivity wrong = login("9999");
		assertEquals("Please Enter valid Key", ShadowToast.getTextOfLatestToast());
		assertNull(next(wrong));
		Intent menu = next(login(MPIN));
		assertEquals(MainMenuActivity.class.getName(), menu.getComponent().getClassName());
		Robolectric.buildActivity(MainMenuActivity.class, menu).setup();
		assertEquals(1, count("SELECT count(1) FROM microfin_field_officer_time WHERE login_stat=1"));
	}
}
