/*
 * Robolectric test of the database helper against a real SQLite file. It creates the database,
 * saves two groups through save_shg and one member through the generic save, then reads them back
 * through the list queries. Both lists return ItemDetails entries: getShgs_name holds the group
 * name in one list and the member name in the other.
 */
package com.melbeza.onefin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import com.melbeza.model.Databasehandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatabasehandlerTest {

	@Test
	public void groupAndMemberSavedComeBackInTheLists() throws Exception {
		Context c = RuntimeEnvironment.getApplication();
		Databasehandler db = new Databasehandler(c);
		db.creatDataBase(c);
		// A non-zero length for microfin.db shows that creatDataBase wrote a real database file.
		assertTrue(c.getDatabasePath("microfin.db").length() > 0);

		for (String name : new String[] {"Lotus", "Jasmine"})
			assertTrue(db.save_shg(new ArrayList<Object>(Arrays.asList(name, "1/1/2026", "Monthly", "Monday", "1", "1", "1",
					"1", 0, 0, 0, 0, 0, 0, 0, "600001", "0", "NOIMG"))) > 0);
		// The member is tied to Jasmine by the id looked up by name, so the member list for that
		// id must hold exactly Meena.
		String shgId = String.valueOf(db.getshg_id("Jasmine"));
		ContentValues member = new ContentValues();
		member.put("shg_id", shgId);
		member.put("member_name", "Meena");
		assertTrue(db.save(member, "microfin_members") > 0);

		ArrayList<String> groups = new ArrayList<String>();
		for (Object o : db.getShg_member_all()) groups.add(((ItemDetails) o).getShgs_name());
		assertTrue(groups.containsAll(Arrays.asList("Lotus", "Jasmine")));
		ArrayList members = db.getMemberList(shgId);
		assertEquals(1, members.size());
		assertEquals("Meena", ((ItemDetails) members.get(0)).getShgs_name());
	}
}
