/* Stand-in for Google Maps (play-services-maps), which cannot be had here: only what onefin's member_attendance calls. */
package com.google.android.gms.maps;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Shows a plain grey view in place of the map. */
public class MapFragment extends Fragment {
	final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = new View(inflater.getContext());
		view.setBackgroundColor(Color.LTGRAY);
		return view;
	}

	/**
	 * Never null, unlike Google Maps' getMap.
	 */
	public GoogleMap getMap() { return map; }
}
