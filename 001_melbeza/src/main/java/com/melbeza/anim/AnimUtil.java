/*
 * Plays a 300 ms vertical slide on a layout, measured in units of the layout's own height.
 */
package com.melbeza.anim;

import android.app.Activity;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * Slides a form section open (slide_down) or shut (slide_up); the callers set its visibility.
 */
public class AnimUtil {

	public static void slide_down(Activity activity, LinearLayout layout) {
		slide(layout, -1f, 0f);
	}

	public static void slide_up(Activity activity, LinearLayout layout) {
		slide(layout, 0f, -1f);
	}

	private static void slide(LinearLayout layout, float fromY, float toY) {
		// With RELATIVE_TO_SELF, -1 means one full layout height above the layout's place. So
		// slide_down moves in from -1 to 0, slide_up moves out from 0 to -1, and X stays at 0. No
		// fill-after is set, so the view returns to its place when the animation ends.
		TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
				Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		anim.setDuration(300);
		layout.startAnimation(anim);
	}
}
