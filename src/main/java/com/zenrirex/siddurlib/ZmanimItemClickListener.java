package com.zenrirex.siddurlib;

import android.view.View;
import android.widget.AdapterView;

class ZmanimItemClickListener implements AdapterView.OnItemClickListener {

	ZmanimItemClickListener(ZmanimPageAdapter zpa, ZmanimAdapter zAdapter) {
		this.pageAdapter = zpa;
		this.adapter = zAdapter;
	}

	final ZmanimPageAdapter pageAdapter;
	final ZmanimAdapter adapter;

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Shows details for the tapped row from this page's adapter.
		this.adapter.showEntryDetails(position);
	}
}
