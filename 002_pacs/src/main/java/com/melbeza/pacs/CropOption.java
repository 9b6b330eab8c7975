/*
 * Holds one crop app: the label and icon that CropOptionAdapter shows, plus an intent.
 */
package com.melbeza.pacs;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class CropOption {

	public CharSequence title;
	public Drawable icon;
	public Intent appIntent;
}
