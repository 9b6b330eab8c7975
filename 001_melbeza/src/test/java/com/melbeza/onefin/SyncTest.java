package com.melbeza.onefin;

import static com.melbeza.host.Screens.*;
import static com.melbeza.onefin.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.sqlite.SQLiteDatabase;

import com.melbeza.model.Databasehandler;
import com.melbeza.stubs.SyncServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Down-sync and up-sync of an activated officer against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
	SyncServer server;

	@Before
	public void startServer() throws Exception {
		server = server();
	}

	@After
	public void stopServer() {
		// server() can throw before the field is assigned, which leaves it null, so teardown
		// checks before stopping.
		if (server != null) server.stop();
	}

	@Test
	public void downSyncAfterFirstLoginFillsTables() throws Exception {
		// With state 1 the login runs a down-sync, and once its dialog is dismissed the main menu
		// follows and the state reads 4.
		activated(1);
		LoginActivity login = login(MPIN);
		AlertDialog done = result();
		assertEquals("All tables are downloaded", message(done));
		ok(done);
		assertEquals(MainMenuActivity.class.getName(), next(login).getComponent().getClassName());
		assertEquals(4, login.getSharedPreferences("DEVICE_REGISTER_STATUS", 0).getInt("cinVerification", 0));
		assertEquals("Village Credit Trust,A. Kumar,Director,5550100201,0,0,0,0,0", new Databasehandler(login).get_microfinance("institution", "microfin_mfi_info"));
		// A cross join counts the product of the four tables' rows, so 1 means each holds exactly
		// one row; two rows in any one of them would give 2.
		assertEquals(1, count("SELECT count(1) FROM microfin_mfi_info, microfin_branch_info, microfin_cluster_info, microfin_federation_info"));
		assertEquals(2, count("SELECT count(1) FROM microfin_shg_list WHERE status=? AND wpk_id IN (?,?)", "0", "101", "102"));
		assertEquals(2, count("SELECT count(1) FROM microfin_village"));
		assertEquals(2, count("SELECT count(1) FROM microfin_bank"));
	}

	@Test
	public void upSyncSendsNewGroupsAndMembersAndMarksThemSynced() throws Exception {
		activated(4);
		SQLiteDatabase db = db();
		db.execSQL("INSERT INTO microfin_shg (shg_name, village, meeting_frequency, sync_status) VALUES (?,?,?,?)", new Object[] {"Lakshmi SHG", "Rampur", "Weekly", 0});
		db.execSQL("INSERT INTO microfin_members (member_id, member_name, shg_id, village_name, gender, mobile_no, cin, sync_status) VALUES (?,?,?,?,?,?,?,?)",
				new Object[] {1, "Meena", 1, "Rampur", "Female", "9000000001", "0", 0});
		// a reply that names the tables not updated keeps the rows pending
		server.stop();
		HttpServer refusing = answering(RuntimeEnvironment.getApplication().getString(R.string.server_url), "{\"result\":{\"microfin_devicereg\":\"0\"}}");
		click(Robolectric.buildActivity(Sync.class).setup().get(), "Sync Now");
		AlertDialog refused = result();
		refusing.stop(0);
		server = server();
		assertEquals("microfin_devicereg not updated ! ", message(refused));
		assertEquals(1, count("SELECT count(1) FROM microfin_shg WHERE sync_status=?", "0"));
		ok(refused);

		Sync sync = Robolectric.buildActivity(Sync.class).setup().get();
		click(sync, "Sync Now");
		AlertDialog done = result();
		assertEquals("All tables are updated", message(done));
		assertEquals(0, count("SELECT count(1) FROM microfin_shg WHERE sync_status=?", "0") + count("SELECT count(1) FROM microfin_members WHERE sync_status=?", "0"));
		ok(done);

		// Pressing OK on the result dialog starts Sync again; building from that started intent
		// opens the same screen the app itself shows.
		Sync after = Robolectric.buildActivity(Sync.class, next(sync)).setup().get();
		shadowOf(after).clickMenuItem(R.id.syncset);
		assertEquals("All tables are downloaded", message(result()));
		assertEquals(1, count("SELECT count(1) FROM microfin_members WHERE member_id=? AND cin=? AND wpk_id=? AND id_card=?", "1", "100001", "5001", "100001.jpg"));
		assertEquals("1,1", count("SELECT total_groups FROM microfin_mfi_info") + "," + count("SELECT total_members FROM microfin_branch_info"));
	}
}
