package com.melbeza.onefin;

import android.graphics.Bitmap;

/** One tile of home_page's grid: icon and caption. */
public class Item {
	Bitmap image;
	String title;

	/**
	 * The bitmap is held as given and drawn as is by CustomGridViewAdapter.
	 */
	public Item(Bitmap image, String title) {
		this.image = image;
		this.title = title;
	}

	public Bitmap getImage() {
		return image;
	}

	public String getTitle() {
		return title;
	}
}
