/*
 * Scans a code from the live camera preview. The preview surface's callbacks open the camera when
 * the surface exists and release it when the surface goes, and onPause releases it too, so the
 * camera is freed whenever the screen leaves. Frames arrive in onPreviewFrame until one decodes,
 * and that frame releases the camera and hands control back to FarmActivity.
 */
package com.melbeza.pacs;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.melbeza.pacs.utility.SurveyContext;

/**
 * In-app bag serial scanner. The camera preview fills camera_preview; each preview frame (NV21) is
 * decoded with ZXing. The first code read goes to SurveyContext's sess1 and FarmActivity is started
 * again with the extras this screen was given.
 */
public class BarcodeReader extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback
{
	private Camera mCamera;
	private MultiFormatReader reader = new MultiFormatReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		SurfaceView preview = new SurfaceView(this);
		((ViewGroup) findViewById(R.id.camera_preview)).addView(preview);
		preview.getHolder().addCallback(this);
	}

	public void surfaceCreated(SurfaceHolder holder) {
		try {
			mCamera = Camera.open();
			mCamera.setDisplayOrientation(90);
			mCamera.setPreviewDisplay(holder);
			mCamera.setPreviewCallback(this);
			mCamera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		releaseCamera();
	}

	@Override
	protected void onPause() {
		super.onPause();
		releaseCamera();
	}

	/**
	 * The null check lets both onPause and surfaceDestroyed call this in either order; the preview
	 * callback is cleared first so no frame is delivered while the camera shuts down.
	 */
	private void releaseCamera() {
		if (mCamera != null) {
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.release();
			mCamera = null;
		}
	}

	public void onPreviewFrame(byte[] data, Camera cam) {
		Camera.Size size = cam.getParameters().getPreviewSize();
		// Only the luminance plane is read: in NV21 the first width*height bytes are Y, so a
		// 640x480 preview uses the first 307200 bytes and ignores the colour data after them.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
				0, 0, size.width, size.height, false);
		try {
			Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
			releaseCamera();
			SurveyContext.getInstance().setSess1(result.getText());
			Intent intent = new Intent(this, FarmActivity.class);
			intent.putExtras(getIntent());
			startActivity(intent);
			finish();
		} catch (ReaderException e) {
			// no code in this frame; wait for the next one
		} finally {
			// Reset clears the reader's state so that every frame, decoded or not, starts fresh.
			reader.reset();
		}
	}
}
