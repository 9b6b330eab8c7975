/* Stand-in for Google Maps (play-services-maps), which cannot be had here: only what onefin's member_attendance calls. */
package com.google.android.gms.maps.model;

/** A marker icon: the default pin in the given hue (degrees 0-360). */
public class BitmapDescriptor {
	final float hue;

	BitmapDescriptor(float hue) { this.hue = hue; }
}
