/*
 * Robolectric tests for the pacs agent screens that reuse the registration and login helpers. One
 * test changes the password several times from the grid's options menu and then checks which
 * passwords still log in. The other seeds farmer and farm rows and checks the grid's sync badge
 * count, its view recycling, which screen each tile opens with the page stored in the
 * SurveyContext singleton, and the toast shown when there is no network.
 */
package com.melbeza.pacs;

import com.melbeza.host.Screens;
import static com.melbeza.pacs.RegistrationLoginTest.db;
import static com.melbeza.pacs.RegistrationLoginTest.login;
import static com.melbeza.pacs.RegistrationLoginTest.register;
import static com.melbeza.host.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.pacs.utility.SurveyContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AgentTest {

	@Test
	public void changedPasswordLogsInAndOldOneNoLonger() {
		register("8123456789", "old11", "old11");
		GridViewActivity grid = Robolectric.buildActivity(GridViewActivity.class, login("old11")).setup().get();
		// Each step holds old password, new password, confirmation and expected toast. The first
		// two fail and change nothing; the third moves old11 to new22, and the fourth moves new22
		// to new33.
		String[][] steps = { { "wrong1", "new22", "new22", "Old Password is Wrong" },
				{ "old11", "new22", "new23", "Password & Confirm Password Mismatches" },
				{ "old11", "new22", "new22", "Password Changed Successfully" },
				{ "new22", "new33", "new33", "Password Changed Successfully" } };
		for (String[] s : steps) {
			// The menu is reopened on every step because a successful change closes the screen.
			shadowOf(grid).clickMenuItem(R.id.item1);
			change_password cp = Robolectric.buildActivity(change_password.class, shadowOf(grid).getNextStartedActivity()).setup().get();
			assertEquals("8123456789", ((EditText) cp.findViewById(R.id.editTextuname)).getText().toString());
			type(cp, R.id.editTextoldpassword, s[0]);
			type(cp, R.id.editTextPassword, s[1]);
			type(cp, R.id.editTextConfirmPassword, s[2]);
			Screens.click(cp, "Change Password");
			assertEquals(s[3], ShadowToast.getTextOfLatestToast());
			// The screen finishes only when the change succeeds.
			assertEquals(s[3].endsWith("Successfully"), cp.isFinishing());
		}
		// Login returns null on failure, so only the last password set still works.
		assertNull(login("old11"));
		assertNull(login("new22"));
		assertNotNull(login("new33"));
	}

	@Test
	public void gridTilesOpenTheirScreensAndBadgeCountsRowsToSync() {
		// Two farmers have sync_status 1, and so does one farm. The badge counts those 1 + 2 = 3
		// rows, while status 2 rows are left out.
		db().execSQL("insert into pacs_farmer(farmer_cin, farmer_name, sync_status) values (?,?,?),(?,?,?),(?,?,?)", new Object[] { "C1", "Ravi", 1, "C2", "Sita", 1, "C3", "Anu", 2 });
		db().execSQL("insert into pacs_farm(farmer_cin, farm_no, sync_status) values (?,?,?),(?,?,?)", new Object[] { "C1", "1", 1, "C3", "1", 2 });
		GridViewActivity grid = Robolectric.buildActivity(GridViewActivity.class, new Intent()).setup().get();
		GridView tiles = (GridView) grid.findViewById(R.id.gridView1);
		assertEquals(3, ((ImageAdapter) tiles.getAdapter()).trans_count);
		// The third tile shows its count as a layered badge drawable.
		assertTrue(((ImageView) tiles.getChildAt(2).findViewById(R.id.grid_item_image)).getDrawable() instanceof LayerDrawable);
		// a tile scrolled back in on another tile's view shows its own label
		View recycled = tiles.getAdapter().getView(1, tiles.getChildAt(0), tiles);
		assertEquals(((TextView) tiles.getChildAt(1).findViewById(R.id.grid_item_label)).getText(), ((TextView) recycled.findViewById(R.id.grid_item_label)).getText());

		String[] pages = { "kyc", "monitoring" };
		// Tiles 0 and 1 open the same screen and differ only by the page they store in
		// SurveyContext.
		for (int i = 0; i < 2; i++) {
			tiles.performItemClick(tiles.getChildAt(i), i, 0);
			assertEquals(Farm_Monitoring.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
			assertEquals(pages[i], SurveyContext.getInstance().getPage_selection());
		}
		ConnectivityManager cm = (ConnectivityManager) grid.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the device look offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		tiles.performItemClick(tiles.getChildAt(2), 2, 0);
		// Idling lets the posted toast appear before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(" Mobile data is turned off"));
		// While offline, the sync tile starts no activity.
		assertNull(shadowOf(grid).getNextStartedActivity());
	}
}
