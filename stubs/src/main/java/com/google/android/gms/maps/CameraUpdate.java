/* Stand-in for Google Maps (play-services-maps), which cannot be had here: only what onefin's member_attendance calls. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A camera move: the position to move to. */
public class CameraUpdate {
	final CameraPosition position;

	CameraUpdate(CameraPosition position) { this.position = position; }
}
