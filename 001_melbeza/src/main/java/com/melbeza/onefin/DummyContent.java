/*
 * Loads the sub-categories of a category and id from the database and flattens them into a static
 * list and map of DummyItem. Each database row is a HashMap. Every key/value pair in it becomes
 * one item, with the key as id and the value as display text. Because the collections are static,
 * each new instance replaces what the previous one loaded.
 */
package com.melbeza.onefin;

import android.content.Context;

import com.melbeza.model.Databasehandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DummyContent {

	/**
	 * Shared by every instance and read statically. ITEMS keeps insertion order, while ITEM_MAP
	 * keeps only the last item for a repeated key.
	 */
	public static List<DummyItem> ITEMS = new ArrayList<DummyItem>();
	public static Map<String, DummyItem> ITEM_MAP = new HashMap<String, DummyItem>();

	public int id;
	public String subCategory;
	public Context mactiviy;
	Databasehandler db;
	ArrayList list = new ArrayList();
	
	public DummyContent(Context mactivity,String category,int id) {
		this.mactiviy= mactivity;
		this.subCategory=subCategory;
		this.id=id;
		 db = new Databasehandler(mactivity);
		try {
			list = db.getSubAdCategories(category,id);
			
			// Cleared only after the query returns. If getSubAdCategories throws, the catch below
			// leaves the previous instance's items in place.
			ITEM_MAP.clear();
			ITEMS.clear();
			// On a null or empty result ITEMS and ITEM_MAP stay empty.
			if (list == null || list.size() == 0)
				return;
			
			for (int i = 0; i < list.size(); i++) {
				HashMap bank_map = (HashMap)list.get(i);
		        Set s = bank_map.keySet();
		        Iterator ii = s.iterator();
		        while(ii.hasNext())
		        {
		        	// String concatenation turns any key or value into text, and a null value
		        	// becomes the text "null".
		        	String key = ""+ii.next();
		        	String value = ""+bank_map.get(key);
		        	addItem(new DummyItem(key,value));
		        	
		        }

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Adds to both collections together so they stay in step, except that a duplicate id
	 * overwrites the map entry while the list keeps both items.
	 */
	private void addItem(DummyItem item) {
		ITEMS.add(item);
		ITEM_MAP.put(item.id, item);
	}

	/**
	 * toString returns content, so list adapters that call toString display the value, not the
	 * key.
	 */
	public class DummyItem {
		public String id;
		public String content;

		public DummyItem(String id, String content) {
			this.id = id;
			this.content = content;
		}

		@Override
		public String toString() {
			return content;
		}
	}
}
