package com.melbeza.host;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/**
 * A text toast of an app that targets SDK 23 has a view with android.R.id.message, as on a
 * phone (BusinessLogic.gettoast styles it); Robolectric's own toast has none.
 */
@Implements(Toast.class)
public class LegacyToast extends ShadowToast {
	@Implementation
	protected static Toast makeText(Context context, CharSequence text, int duration) {
		// Built through ShadowToast so it is still recorded for getTextOfLatestToast; only the
		// view is added.
		Toast toast = ShadowToast.makeText(context, text, duration);
		TextView message = new TextView(context);
		message.setId(android.R.id.message);
		message.setText(text);
		toast.setView(message);
		return toast;
	}
}
