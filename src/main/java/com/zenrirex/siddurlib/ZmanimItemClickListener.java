/*
 * Forwards a tap on a zmanim list row to that page's ZmanimAdapter, which shows the tapped entry's
 * details by its position.
 */
package com.zenrirex.siddurlib;

import android.view.View;
import android.widget.AdapterView;

class ZmanimItemClickListener implements AdapterView.OnItemClickListener {

	ZmanimItemClickListener(ZmanimPageAdapter pageAdapter, ZmanimAdapter adapter) {
		this.pageAdapter = pageAdapter;
		this.adapter = adapter;
	}

	final ZmanimPageAdapter pageAdapter;
	final ZmanimAdapter adapter;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.adapter.showEntryDetails(position);
	}
}
