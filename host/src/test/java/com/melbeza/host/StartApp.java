/*
 * Starts whatever activity the manifest names as launcher, lays its window out at 480 by 800,
 * prints its visible texts and writes the drawn window to a PNG file. GraphicsMode NATIVE makes
 * Robolectric draw real pixels, so the image shows the screen as laid out.
 */
package com.melbeza.host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.TextView;


import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The host's part: starts the manifest's launcher activity, prints its texts, draws its window to target/StartApp.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Resolved by reflection, so the test runs whichever app's manifest is on the classpath.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		View v = activity.getWindow().getDecorView();
		// Exact measure and layout give the views their sizes before drawing; the 480 by 800 here
		// matches the bitmap below.
		v.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY));
		v.layout(0, 0, 480, 800);
		System.out.println("Started " + launcher.getName());
		print(v);
		Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(b));
		// The path is relative to the working directory, so the target folder must already exist.
		try (FileOutputStream out = new FileOutputStream("target/StartApp.png")) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	static void print(View v) {
		// A view that is not visible is skipped together with all of its children.
		if (v.getVisibility() != View.VISIBLE) return;
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			// Shows the text, or the hint when the text is empty, prefixed with (hint); a view
			// with neither prints nothing. Buttons are TextViews, so their labels print too.
			CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
			if (s != null && s.length() > 0) System.out.println((t.getText().length() > 0 ? "" : "(hint) ") + s);
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
	}
}
