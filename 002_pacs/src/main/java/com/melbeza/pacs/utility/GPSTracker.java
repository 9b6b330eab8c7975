package com.melbeza.pacs.utility;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * GPS state and last known position. FarmActivity builds it in its constructor, before the
 * activity has a base context, so the LocationManager is looked up only when asked.
 */
public class GPSTracker
{
	private Context mContext;

	public GPSTracker(Context context) {
		this.mContext = context;
	}

	private LocationManager getManager() {
		// Looked up on every call, so the context must be attached by the time a getter runs.
		return (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
	}

	public boolean isGPSEnabled() {
		return getManager().isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/** Last fix from GPS, else from the network provider; null when there is none. */
	private Location getLocation() {
		// Cached fixes only; no updates are requested, so the position may be old or missing.
		Location location = getManager().getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = getManager().getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		return location;
	}

	public double getLatitude() {
		Location location = getLocation();
		// 0 when there is no fix, which cannot be told apart from a real reading of 0.
		return location == null ? 0 : location.getLatitude();
	}

	/**
	 * Looks the fix up again, so the latitude and longitude can come from different fixes.
	 */
	public double getLongitude() {
		Location location = getLocation();
		return location == null ? 0 : location.getLongitude();
	}
}
