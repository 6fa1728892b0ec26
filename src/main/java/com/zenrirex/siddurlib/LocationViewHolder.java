/*
 * Keeps a row's name TextView so LocationListAdapter.getView can reuse it through the view tag
 * instead of searching the row again.
 */
package com.zenrirex.siddurlib;

import android.view.View;
import android.widget.TextView;

class LocationViewHolder {

	final LocationListAdapter adapter;

	private View itemView;
	TextView nameView;

	public LocationViewHolder(LocationListAdapter listAdapter, View view) {
		adapter = listAdapter;
		itemView = view;

		nameView = (TextView) findView(IdResources.siddurlib_textView1);
	}

	public View findView(int id) {
		return itemView.findViewById(id);
	}
}
