/*
 * Checks Farmer_KYC's photo flow. A too-short mobile number is refused with a toast. A valid one
 * launches the camera with an output file named from the farmer and PLA mobile numbers. The result
 * fills the preview, and Share sends that same file as a PNG.
 */
package com.melbeza.pacs;

import com.melbeza.host.Screens;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.melbeza.pacs.utility.PACSVO;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Farmer_KYC: the camera takes a farmer's photo, named by the farmer's mobile, and Share sends that file. */
@RunWith(RobolectricTestRunner.class)
public class FarmerPhotoTest {

	@Test
	public void photoTakenAndShared() throws Exception {
		// The device is given the camera feature before the activity is built.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
		PACSVO.getInstance().setPLAMobileno("9876543210");
		Farmer_KYC a = Robolectric.buildActivity(Farmer_KYC.class).setup().get();
		FarmPurchaseTest.set(a, R.id.editTextFarmerMobileNo, "12345");
		a.findViewById(R.id.capturePhoto).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Five digits are rejected, and no camera is started.
		assertEquals("Please Enter the Valid Mobile Number", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(a).getNextStartedActivity());

		FarmPurchaseTest.set(a, R.id.editTextFarmerMobileNo, "9845012345");
		a.findViewById(R.id.capturePhoto).performClick();
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The name is the farmer mobile, an underscore, the PLA mobile, then .png.
		assertEquals("9845012345_9876543210.png", photo.getLastPathSegment());
		// No camera app runs here, so the test writes a real PNG to the requested path before
		// delivering the result.
		try (FileOutputStream out = new FileOutputStream(photo.getPath())) {
			Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The result carries no data, so the preview must come from the file written above.
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
		assertNotNull(((ImageView) a.findViewById(R.id.showImg)).getDrawable());

		Screens.click(a, "Share");
		Intent share = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("image/png", share.getType());
		// The shared stream is the same Uri the camera was told to write.
		assertEquals(photo, share.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
