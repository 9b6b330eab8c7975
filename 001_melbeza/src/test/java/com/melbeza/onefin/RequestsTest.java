/*
 * Robolectric tests that drive the onefin screens end to end against the app database: each test
 * seeds rows or files them through the forms, builds an activity, taps grid tiles, list rows,
 * buttons and menu items, and follows the intent each screen starts into the next activity. Checks
 * cover on-screen text, toasts and row counts. The static helpers at the bottom wrap repeated
 * steps, such as tapping an adapter row and then draining the main looper so posted work has run
 * before anything is asserted.
 */
package com.melbeza.onefin;

import static com.melbeza.host.Screens.*;
import static com.melbeza.onefin.Steps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Requests (Request tab and the profile menu's request list), the message board and the classifieds. */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

	/**
	 * Runs before every test, so each one starts from the same prepared state.
	 */
	@Before
	public void activate() {
		activated(4);
	}

	/** Portfolio's Request tile: new_req files a ward and a donor request (none without a type); History shows and deletes them. */
	@Test
	public void requestsAreFiledListedAndDeleted() {
		// Two villages give the ward form's village spinner entries; selecting position 1 later is
		// expected to name Kottampatti, as the subject text checks.
		db().execSQL("INSERT INTO microfin_village VALUES (?,?),(?,?)", new Object[] {1, "Melur", 2, "Kottampatti"});
		Portfolio_Activity portfolio = Robolectric.buildActivity(Portfolio_Activity.class).setup().get();
		tap(portfolio, R.id.gridView1, 4);
		TabHost tabs = Robolectric.buildActivity(Tabview.class, next(portfolio)).setup().get().getTabHost();
		// The new_req tab's content is an Intent, pulled out so the form can be built as its own
		// activity.
		Intent newTab = shadowOf(shadowOf(tabs).getSpecByTag("new_req")).getContentAsIntent();
		new_req form = Robolectric.buildActivity(new_req.class, newTab).setup().get();
		// Submitting before any request type is chosen must start nothing and file nothing.
		click(form, "Submit");
		assertNull(next(form));
		click(form, "Add Ward to Village");
		((Spinner) form.findViewById(R.id.village)).setSelection(1);
		type(form, R.id.text1, "North");
		type(form, R.id.text2, "South");
		click(form, "Submit");
		// A valid ward request sends the user back to the tab host.
		assertEquals(Tabview.class.getName(), next(form).getComponent().getClassName());
		click(form, "Add Donor");
		type(form, R.id.content, "State Fund");
		click(form, "Submit");
		// Exactly two rows: the ward and donor requests, with nothing from the empty submit.
		assertEquals(2, count("SELECT count(1) FROM microfin_requests"));

		// The history tab is registered under the empty tag.
		History_of_request history = Robolectric.buildActivity(History_of_request.class,
				shadowOf(shadowOf(tabs).getSpecByTag("")).getContentAsIntent()).setup().get();
		assertEquals("  Total : 2", text(history, R.id.totals));
		// The later-filed donor request sits at row 0 and the ward request at row 1; the ward
		// subject joins both ward names with a comma.
		tap(history, R.id.message_list, 1);
		assertEquals("Add these wards (North,South) to this village Kottampatti", text(history, R.id.subject));
		tap(history, R.id.message_list, 0);
		assertEquals("State Fund", text(history, R.id.subject));
		// Delete only opens a confirmation popup; the row is removed after OK is pressed.
		click(history, "Delete");
		popupOk();
		// Only the selected donor request is gone; the ward request is stored with its wards as
		// "North,South".
		assertEquals(1, count("SELECT count(1) FROM microfin_requests WHERE request_category=? AND ward=?", "Add Ward to Village", "North,South"));
		assertEquals(0, count("SELECT count(1) FROM microfin_requests WHERE request_category=?", "Add Donor"));
		assertEquals(History_of_request.class.getName(), next(history).getComponent().getClassName());
	}

	/** The group portfolio menu's Request: NewRequest saves two requests with their categories, and the request list shows them. */
	@Test
	public void newRequestsShowInRequestList() {
		PortfolioActivity portfolio = Robolectric.buildActivity(PortfolioActivity.class).setup().get();
		shadowOf(portfolio).clickMenuItem(R.id.request);
		Intent list = next(portfolio);
		for (String[] r : new String[][] {{"1", "Dairy product"}, {"4", "Add State Bank"}}) {
			// The list is rebuilt each pass from the intent the previous save started, so the
			// second request begins from where the first one returned.
			RequestActivity requests = Robolectric.buildActivity(RequestActivity.class, list).setup().get();
			requests.findViewById(R.id.addreq).performClick();
			NewRequest form = Robolectric.buildActivity(NewRequest.class, next(requests)).setup().get();
			((Spinner) form.findViewById(R.id.reqCategory)).setSelection(Integer.parseInt(r[0]));
			type(form, R.id.content, r[1]);
			click(form, "Send Request");
			assertEquals("Request Saved Successfully!!!", ShadowToast.getTextOfLatestToast());
			list = next(form);
		}
		assertEquals(1, count("SELECT count(1) FROM microfin_requests WHERE request_category=? AND request_content=?", "4", "Add State Bank"));
		AdapterView<?> rows = (AdapterView<?>) Robolectric.buildActivity(RequestActivity.class, list).setup().get().findViewById(R.id.reqlistview);
		// Both requests are listed, and the first filed is at row 0.
		assertEquals(2, rows.getCount());
		assertEquals("Dairy product", ((ItemDetails) rows.getItemAtPosition(0)).getName());
	}

	/** Portfolio's MessageBoard tile: counts, opening marks read, delete removes the message. */
	@Test
	public void messagesAreReadAndDeleted() {
		// Both messages start unread. Message 8 has priority "0", which the board is expected to
		// show as Normal.
		db().execSQL("INSERT INTO microfin_message_board (message_id, read_status, title, subject, created_on, from_add, priority) VALUES (?,?,?,?,?,?,?),(?,?,?,?,?,?,?)",
				new Object[] {7, 0, "Meeting", "Meet at ten", "2024-05-02 15:30:00", "Branch", "1", 8, 0, "Sync", "Please sync", "2024-05-03 09:00:00", "Head office", "0"});
		Portfolio_Activity portfolio = Robolectric.buildActivity(Portfolio_Activity.class).setup().get();
		tap(portfolio, R.id.gridView1, 1);
		MessageBoard board = Robolectric.buildActivity(MessageBoard.class, next(portfolio)).setup().get();
		assertEquals("2", text(board, R.id.unreadno));
		assertEquals("2", text(board, R.id.total));
		// Row 1 is message 8 here, which is the one opened, read and then deleted.
		tap(board, R.id.message_list, 1);
		assertEquals("Please sync", text(board, R.id.type));
		assertEquals("Head office", text(board, R.id.type1));
		assertEquals("Normal", text(board, R.id.type3));
		// The query selects read_status itself, so the expected 1 is the flag set by opening the
		// message, not a row count.
		assertEquals(1, count("SELECT read_status FROM microfin_message_board WHERE message_id=?", "8"));
		click(board, "Delete");
		popupOk();
		assertEquals(0, count("SELECT count(1) FROM microfin_message_board WHERE message_id=?", "8"));
		// After the delete the board is rebuilt. Only message 7 remains, and it is still unread,
		// so the counts are 1 unread and 0 read.
		board = Robolectric.buildActivity(MessageBoard.class, next(board)).setup().get();
		assertEquals("1", text(board, R.id.unreadno));
		assertEquals("0", text(board, R.id.readno));
	}

	/** Post Ad (refused without a category) files two ads; the Cattles tile lists them by sub category, search finds one, and each opens its ad. */
	@Test
	public void postedAdsAreBrowsedSearchedAndViewed() {
		ClassifiedsActivity home = Robolectric.buildActivity(ClassifiedsActivity.class).setup().get();
		// The classifieds home shows eight category tiles.
		assertEquals(8, ((AdapterView<?>) home.findViewById(R.id.gridView1)).getCount());
		click(home, "Post Ad");
		Intent postAd = next(home);
		PostAdd post = Robolectric.buildActivity(PostAdd.class, postAd).setup().get();
		// Posting with no category only raises a toast, and nothing is saved.
		click(post, "Post");
		assertEquals("Please Select Category", ShadowToast.getTextOfLatestToast());
		post(post, 3, "Jersey cow", "9876501234");
		// The second ad uses a fresh form built from the same intent, because the first form has
		// already posted.
		post(Robolectric.buildActivity(PostAdd.class, postAd).setup().get(), 4, "Two goats", "9876505678");
		assertEquals(2, count("SELECT count(1) FROM microfin_adverts"));

		tap(home, R.id.gridView1, 1);
		ItemListActivity cattle = Robolectric.buildActivity(ItemListActivity.class, next(home)).setup().get();
		assertEquals("Cattles", cattle.getTitle().toString());
		AdapterView<?> subs = (AdapterView<?>) cattle.findViewById(R.id.item_list);
		// The ads posted with spinner positions 3 and 4 are expected to fall under the Cows and
		// Goats sub categories of Cattles.
		assertEquals("Cows", subs.getItemAtPosition(0).toString());
		assertEquals("Goats", subs.getItemAtPosition(1).toString());
		// Goats holds one ad, and tapping it opens that ad's view.
		tap(cattle, R.id.item_list, 1);
		assertEquals(1, ((AdapterView<?>) cattle.findViewById(R.id.item_detail)).getCount());
		tap(cattle, R.id.item_detail, 0);
		assertEquals("Two goats", text(Robolectric.buildActivity(ViewAdActiviy.class, next(cattle)).setup().get(), R.id.titletxt));
		tap(home, R.id.gridView1, 3); // Crafts, which has no sub categories
		assertEquals(0, ((AdapterView<?>) Robolectric.buildActivity(ItemListActivity.class, next(home)).setup().get().findViewById(R.id.item_list)).getCount());

		// "cow" matches only "Jersey cow", which becomes search row 0.
		search(home, "cow");
		tap(home, R.id.searchlist, 0);
		ViewAdActiviy ad = Robolectric.buildActivity(ViewAdActiviy.class, next(home)).setup().get();
		assertEquals("Jersey cow", text(ad, R.id.titletxt));
		assertEquals("9876501234", text(ad, R.id.mobiletxt));
		// With no match, the no-result view is shown and the result list is hidden.
		search(home, "zzz");
		assertEquals(View.VISIBLE, home.findViewById(R.id.noresult).getVisibility());
		assertEquals(View.GONE, home.findViewById(R.id.searchlist).getVisibility());
	}

	/** Each list keeps its own rows: a category's ad list opened after a search leaves the search results as they were. */
	@Test
	public void listsKeepTheirOwnRows() {
		// Ads are inserted directly in this order, so "Two goats" is expected to get ad_id 2, as
		// the final assert checks.
		db().execSQL("INSERT INTO microfin_adverts (ad_category, ad_title, ad_description, ad_price_type, ad_amount, advertiser_name, advertiser_mail, adveriser_mobile, advertiser_address, photo)"
				+ " VALUES (?,?,?,?,?,?,?,?,?,?),(?,?,?,?,?,?,?,?,?,?)", new Object[] {"3", "Jersey cow", "", "Fixed", "500", "Ravi", "", "9876501234", "Melur", new byte[0],
				"4", "Two goats", "", "Fixed", "300", "Devi", "", "9876505678", "Melur", new byte[0]});
		ClassifiedsActivity home = Robolectric.buildActivity(ClassifiedsActivity.class).setup().get();
		// The search results are filled first, then a category list is opened and tapped. If both
		// lists shared one row list, the search row tapped afterwards could resolve to another ad.
		search(home, "goat");
		tap(home, R.id.gridView1, 1);
		ItemListActivity cattle = Robolectric.buildActivity(ItemListActivity.class, next(home)).setup().get();
		tap(cattle, R.id.item_list, 0);
		tap(home, R.id.searchlist, 0);
		assertEquals(2, next(home).getIntExtra("ad_id", 0));
	}

	/**
	 * The search field is opened from the menu. Typing alone brings up the results, with no
	 * separate submit.
	 */
	static void search(ClassifiedsActivity home, String key) {
		shadowOf(home).clickMenuItem(R.id.action_search);
		type(home, R.id.searchtxt, key);
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Clicks with no view and with the position as the row id, then idles the main looper so
	 * handlers and started intents are in place before the caller asserts.
	 */
	static void tap(Activity a, int id, int position) {
		AdapterView<?> v = (AdapterView<?>) a.findViewById(id);
		v.performItemClick(null, position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Acts on the most recently shown popup window, so it must follow the click that opens the
	 * confirmation.
	 */
	static void popupOk() {
		find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "OK").performClick();
	}

	/**
	 * Fills the required ad fields with a fixed amount of 500 and expects the success toast.
	 */
	static void post(PostAdd post, int category, String title, String mobile) {
		((Spinner) post.findViewById(R.id.adcategory)).setSelection(category);
		type(post, R.id.adtitle, title);
		type(post, R.id.adamount, "500");
		type(post, R.id.admobile, mobile);
		click(post, "Post");
		assertEquals("Ad Posted Successfully", ShadowToast.getTextOfLatestToast());
	}
}
