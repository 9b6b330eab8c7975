/* Stand-in for Google Maps (play-services-maps), which cannot be had here: only what onefin's member_attendance calls. */
package com.google.android.gms.maps;

/** The map's gesture and control switches; the stand-in map has none, so they change nothing. */
public class UiSettings {
	public void setZoomControlsEnabled(boolean enabled) {}

	public void setMyLocationButtonEnabled(boolean enabled) {}

	public void setCompassEnabled(boolean enabled) {}

	public void setRotateGesturesEnabled(boolean enabled) {}

	public void setZoomGesturesEnabled(boolean enabled) {}
}
