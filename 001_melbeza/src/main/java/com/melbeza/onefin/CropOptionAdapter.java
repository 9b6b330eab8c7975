/*
 * Adapts a list of CropOption entries to dialog rows that show each entry's icon and title,
 * inflating crop_selector only when no recycled row is handed in.
 */
package com.melbeza.onefin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Rows of crop apps for the "Choose Crop App" dialog: the app's icon and name (crop_selector).
 */
public class CropOptionAdapter extends ArrayAdapter<CropOption>
{
	private LayoutInflater mInflater;

	public CropOptionAdapter(Context context, ArrayList<CropOption> options) {
		super(context, R.layout.crop_selector, options);
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row already holds the iv_icon and tv_name children, so only a null
		// convertView needs inflating. Attach is false so the row takes the parent's layout params
		// without being added to it.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.crop_selector, parent, false);
		}
		CropOption item = getItem(position);
		((ImageView) convertView.findViewById(R.id.iv_icon)).setImageDrawable(item.icon);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(item.title);
		return convertView;
	}
}
