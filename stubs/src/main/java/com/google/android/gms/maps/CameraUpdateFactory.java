/* Stand-in for Google Maps (play-services-maps), which cannot be had here: only what onefin's member_attendance calls. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public class CameraUpdateFactory {
	/**
	 * Works before any map exists, unlike Google Maps, which throws until initialized.
	 */
	public static CameraUpdate newCameraPosition(CameraPosition position) { return new CameraUpdate(position); }
}
