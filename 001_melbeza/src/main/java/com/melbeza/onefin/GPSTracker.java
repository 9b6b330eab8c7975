package com.melbeza.onefin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

/**
 * Location state and last known position. Built on the UI thread (activities, adapters), so it
 * asks for no updates and looks the LocationManager up only when asked.
 */
public class GPSTracker
{
	private Context mContext;

	public GPSTracker(Context context) {
		this.mContext = context;
	}

	/**
	 * The manager is fetched on every call rather than held, so the tracker keeps nothing but the
	 * context.
	 */
	private LocationManager getManager() {
		return (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
	}

	/** True when the GPS or the network provider is switched on. */
	public boolean canGetLocation() {
		// Either provider counts. A provider that is switched on may still have no fix, so the
		// getters can still return 0.
		return getManager().isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| getManager().isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	/** Last fix from GPS, else from the network provider; null when there is none. */
	private Location getLocation() {
		// Only last known fixes are read, and no updates are requested, so the fix may be old;
		// both calls need location permission.
		Location location = getManager().getLastKnownLocation(LocationManager.GPS_PROVIDER);
		if (location == null) {
			location = getManager().getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		}
		return location;
	}

	/**
	 * Each getter fetches the fix anew, so a latitude and a longitude read in two calls may come
	 * from different fixes.
	 */
	public double getLatitude() {
		Location location = getLocation();
		// With no fix this is 0, which callers receive as an ordinary coordinate.
		return location == null ? 0 : location.getLatitude();
	}

	public double getLongitude() {
		Location location = getLocation();
		return location == null ? 0 : location.getLongitude();
	}

	/** Offers the location settings; needs an Activity context. */
	public void showSettingsAlert() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
		alertDialog.setTitle("GPS settings");
		alertDialog.setMessage("Location is not enabled. Do you want to go to settings menu?");
		alertDialog.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				mContext.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
			}
		});
		alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		alertDialog.show();
	}
}
