package com.melbeza.pacs.utility;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wheel adapter over a fixed array: each element is shown as its text in a centred TextView.
 * The array never changes, so observers are not kept.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter
{
	private Context context;
	private T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public View getItem(int index, View convertView, ViewGroup parent) {
		// The wheel passes back the view this adapter made last time, so the cast holds only for
		// views made here.
		TextView text = (TextView) convertView;
		if (text == null) {
			text = new TextView(context);
			// Styling is done only for new views; recycled views keep it.
			text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			text.setGravity(Gravity.CENTER);
			text.setTextSize(18);
			text.setTextColor(Color.BLACK);
			text.setPadding(8, 8, 8, 8);
		}
		// Concatenation shows a null element as "null" instead of throwing.
		text.setText("" + items[index]);
		return text;
	}

	public View getEmptyItem(View convertView, ViewGroup parent) {
		// No placeholder view is given for empty positions.
		return null;
	}

	public void registerDataSetObserver(DataSetObserver observer) {
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
	}
}
