/* Stand-in for Google Maps (play-services-maps), which cannot be had here: only what onefin's member_attendance calls. */
package com.google.android.gms.maps.model;

/** Where the camera looks: a target and a zoom level. */
public class CameraPosition {
	public final LatLng target;
	public final float zoom;

	CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	public static class Builder {
		LatLng target;
		float zoom;

		public Builder target(LatLng target) { this.target = target; return this; }

		public Builder zoom(float zoom) { this.zoom = zoom; return this; }

		public CameraPosition build() { return new CameraPosition(target, zoom); }
	}
}
