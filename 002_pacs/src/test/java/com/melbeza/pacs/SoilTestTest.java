/*
 * Walks the grid's soil-test tile for one farmer with two farms. A farmer and two farms are first
 * entered through the screens SyncTest drives. Farm_soiltesting is then opened twice, and each
 * pass selects the next farm on the crop wheel and saves a different quantity. The final query
 * checks that farm_soiltest holds each farm's land fields, its quantity and the registration
 * number shown on screen.
 */
package com.melbeza.pacs;

import static com.melbeza.host.Screens.click;
import static com.melbeza.host.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melbeza.pacs.utility.WheelView;
import com.melbeza.stubs.SyncServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** "Soil Test" tile: a village's farmer opens Farm_soiltesting, which saves farm_soiltest for the farm on its wheel. */
@RunWith(RobolectricTestRunner.class)
public class SoilTestTest {
	/**
	 * Started inside the test and stopped after it, even when an assertion fails.
	 */
	SyncServer server;

	@After
	public void stopServer() {
		if (server != null) server.stop();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void soilTestFromTheGridSavedForTwoFarms() throws Exception {
		server = SyncTest.startServer();
		FarmerTest.cropApps();
		GridViewActivity grid = SyncTest.login();
		// Child 4 of the grid must show the soiltest drawable; farmer(grid, 4, ...) below opens
		// that same tile.
		ImageView icon = (ImageView) ((GridView) grid.findViewById(R.id.gridView1)).getChildAt(4).findViewById(R.id.grid_item_image);
		assertEquals(R.drawable.soiltest, shadowOf(icon.getDrawable()).getCreatedFromResId());
		// Tile 3 runs a down-sync first; its result dialog is waited for and left open.
		SyncTest.tile(grid, 3);
		SyncTest.addFarmer(grid, "Ravi", "9000000001", "KA01PACS00000123");
		SyncTest.addFarm(grid, 0, "L-77", "North", "Hill", "2");
		SyncTest.addFarm(grid, 0, "L-78", "South", "Lake", "3");
		String regnos = "";
		for (int farm = 0; farm < 2; farm++) {
			// Row 0 is the only farmer, and the wheel index equals the loop counter, so pass 0
			// picks L-77 and pass 1 picks L-78.
			Farm_soiltesting a = SyncTest.farmer(grid, 4, 0, Farm_soiltesting.class);
			((WheelView) a.findViewById(R.id.crop_id_1)).setCurrentItem(farm);
			// Quantities 5 and 6 tell the two rows apart in the final query.
			type(a, R.id.quantity, "" + (farm + 5));
			// The shown number must be 123 followed by at least one digit. Both numbers are
			// collected to compare with the regno column.
			assertTrue(text(a, R.id.regs).matches("123\\d+"));
			regnos += "|" + text(a, R.id.regs);
			click(a, "Save");
			assertEquals("Data Entered Successfully", ShadowToast.getTextOfLatestToast());
			// Saving returns to the grid, so the next pass starts from a fresh screen.
			SyncTest.next(a, GridViewActivity.class);
		}
		// The expected string lists L-77 with quantity 5, then L-78 with 6, then the two regno
		// values as they were read from the screen.
		assertEquals("KA01PACS00000123|L-77|North|Hill|5;KA01PACS00000123|L-78|South|Lake|6" + regnos, DatabaseUtils.stringForQuery(RegistrationLoginTest.db(),
				"select group_concat(cin||'|'||land_regn||'|'||land_val||'|'||land_location||'|'||quantity, ';')||'|'||group_concat(regno, '|') from farm_soiltest", null));
	}
}
