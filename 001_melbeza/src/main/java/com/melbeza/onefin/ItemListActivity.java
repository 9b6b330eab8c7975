/*
 * Lists the DummyContent entries for the category name and position passed in the intent. A tap
 * swaps an ItemDetailFragment for that entry, with the same category and position, into
 * item_detail_container.
 */
package com.melbeza.onefin;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Ads of one classifieds category: its sub categories (DummyContent) in a list; picking one shows
 * that sub category's ads (ItemDetailFragment) below it.
 */
public class ItemListActivity extends FragmentActivity {
	String subCategory;
	int position;
	ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_list);
		subCategory = getIntent().getStringExtra("subCategory");
		position = getIntent().getIntExtra("position", 0);
		setTitle(subCategory);
		// The created object is not stored. The adapter below reads the static DummyContent.ITEMS,
		// and this call is placed before it.
		new DummyContent(this, subCategory, position);
		list = (ListView) findViewById(R.id.item_list);
		list.setAdapter(new ArrayAdapter<DummyContent.DummyItem>(this, android.R.layout.simple_list_item_1, DummyContent.ITEMS));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				Bundle arguments = new Bundle();
				arguments.putString(ItemDetailFragment.ARG_ITEM_ID, DummyContent.ITEMS.get(pos).id);
				ItemDetailFragment fragment = new ItemDetailFragment(ItemListActivity.this, subCategory, position);
				fragment.setArguments(arguments);
				// replace rather than add, so only the latest tapped entry's fragment is shown.
				// The transaction is not put on the back stack, so Back leaves the activity.
				getSupportFragmentManager().beginTransaction().replace(R.id.item_detail_container, fragment).commit();
			}
		});
	}
}
