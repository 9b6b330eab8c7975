package com.melbeza.pacs;

import com.melbeza.host.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.melbeza.pacs.utility.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Farm_soiltesting, started with the farmer extras FarmerActivity sends, saves farm_soiltest. */
@RunWith(RobolectricTestRunner.class)
public class SoilTestTest {
	SQLiteDatabase db;

	@Before
	public void seed() throws Exception {
		db = FarmPurchaseTest.seedDb(RuntimeEnvironment.getApplication());
		db.execSQL("insert into pacs_farm (farmer_id,farm_no,farm_regno,farm_name,farm_location,farmer_cin) values (?,?,?,?,?,?),(?,?,?,?,?,?)",
				new Object[] {5, "1", "L-77", "North", "Hill", "KA01PACS00000123", 5, "2", "L-78", "South", "Lake", "KA01PACS00000123"});
	}

	static Farm_soiltesting open(String id, String cin) {
		return Robolectric.buildActivity(Farm_soiltesting.class,
				new Intent().putExtra("farmer_id", id).putExtra("farmer_cin", cin)).setup().get();
	}

	static String text(Farm_soiltesting a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void soilSampleSavedForChosenFarm() {
		Farm_soiltesting a = open("5", "KA01PACS00000123");
		assertEquals("L-77", text(a, R.id.load_regn));
		((WheelView) a.findViewById(R.id.crop_id_1)).setCurrentItem(1);
		((TextView) a.findViewById(R.id.quantity)).setText("2");
		String regno = text(a, R.id.regs);
		assertTrue(regno, regno.matches("123\\d+"));
		Screens.click(a, "Save");
		assertEquals("Data Entered Successfully", ShadowToast.getTextOfLatestToast());
		assertEquals(GridViewActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertEquals("KA01PACS00000123|L-78|South|Lake|2|" + regno, DatabaseUtils.stringForQuery(db,
				"select cin||'|'||land_regn||'|'||land_val||'|'||land_location||'|'||quantity||'|'||regno from farm_soiltest", null));
	}

	@Test
	public void shortCinStillGetsRegistrationNo() {
		Farm_soiltesting a = open("7", "0");
		assertTrue(text(a, R.id.regs).matches("\\d+"));
	}
}
