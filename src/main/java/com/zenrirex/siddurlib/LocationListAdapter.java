/*
 * Backs the search result list with a replaceable list of LocationInfo objects and shows only each
 * location's name. GeocodeResultCallback calls setLocations, which triggers a redraw. Rows reuse
 * recycled views and keep their name TextView in a LocationViewHolder stored as the view's tag.
 */
package com.zenrirex.siddurlib;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zenrirex.location.LocationInfo;
import com.zenrirex.util.Logger;

import java.util.List;

class LocationListAdapter extends BaseAdapter {

	final LocationSearchFragment fragment;

	private List<LocationInfo> locations;

	LocationListAdapter(LocationSearchFragment locationFragment) {
		fragment = locationFragment;
	}

	@Override
	public Object getItem(int position) {
		return getLocation(position);
	}

	/**
	 * notifyDataSetChanged makes the ListView ask getCount and getView again, so new results
	 * appear without replacing the adapter.
	 */
	public void setLocations(List<LocationInfo> locations) {
		this.locations = locations;

		notifyDataSetChanged();
	}

	public LocationInfo getLocation(int position) {
		return locations.get(position);
	}

	@Override
	public int getCount() {
		return locations == null ? 0 : locations.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;

		if (view == null) {
			view = LayoutInflater.from(fragment.activity).inflate(
					LayoutResources.item_list_location, parent, false);
		}

		// A recycled view already carries its holder as its tag, so the name view is looked up
		// only when a row is first inflated.
		LocationViewHolder holder = view.getTag() == null ? 
				new LocationViewHolder(this, view) : (LocationViewHolder) view.getTag();
		view.setTag(holder);

		LocationInfo location = getLocation(position);

		if (holder == null || holder.nameView == null || location == null)
			Logger.debug("DEBUG", "qua?");
		
		holder.nameView.setText(location.name);

		return view;
	}
}
