/* Stand-in for Google Maps (play-services-maps), which cannot be had here: only what onefin's member_attendance calls. */
package com.google.android.gms.maps.model;

/** A marker's place, title and icon. */
public class MarkerOptions {
	LatLng position;
	String title;
	BitmapDescriptor icon;

	public MarkerOptions position(LatLng position) { this.position = position; return this; }

	public MarkerOptions title(String title) { this.title = title; return this; }

	public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
}
