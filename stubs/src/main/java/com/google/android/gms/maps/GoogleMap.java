/* Stand-in for Google Maps (play-services-maps), which cannot be had here: only what onefin's member_attendance calls. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

/** A map that draws nothing: it keeps its markers and camera in memory. */
public class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;
	int mapType;
	boolean myLocationEnabled;
	final UiSettings uiSettings = new UiSettings();
	final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	CameraPosition camera;

	public void setMapType(int type) { mapType = type; }

	public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }

	public UiSettings getUiSettings() { return uiSettings; }

	/**
	 * Gives no Marker back, unlike Google Maps' addMarker.
	 */
	public void addMarker(MarkerOptions options) { markers.add(options); }

	public void animateCamera(CameraUpdate update) { camera = update.position; }
}
