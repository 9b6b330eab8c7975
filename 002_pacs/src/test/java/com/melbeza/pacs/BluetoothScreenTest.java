/*
 * Builds the Bluetooth screen in Robolectric and checks the layout it inflates.
 */
package com.melbeza.pacs;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Main_Activity, the Bluetooth screen, opens its layout (bluetooth_main, an empty vertical LinearLayout). */
@RunWith(RobolectricTestRunner.class)
public class BluetoothScreenTest {

	@Test
	public void opensBluetoothLayout() {
		// setup() runs create, start and resume, so the layout is inflated before the views are
		// read.
		Main_Activity a = Robolectric.buildActivity(Main_Activity.class).setup().get();
		ViewGroup content = a.findViewById(android.R.id.content);
		// Compares the exact class, so a LinearLayout subclass would fail this check.
		assertEquals(LinearLayout.class, content.getChildAt(0).getClass());
		assertEquals(0, ((ViewGroup) content.getChildAt(0)).getChildCount());
	}
}
