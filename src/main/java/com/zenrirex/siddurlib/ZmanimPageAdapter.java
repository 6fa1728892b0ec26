/*
 * Supplies one page per day to the zmanim pager. DayPagerAdapter handles stepping between days and
 * titling them. createPage inflates a list page whose ZmanimAdapter is built from the fragment,
 * its activity and the page's date, and sends row taps to a ZmanimItemClickListener.
 */
package com.zenrirex.siddurlib;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.zenrirex.widget.DayPagerAdapter;
import com.viewpagerindicator.TitlePageIndicator;

import java.text.SimpleDateFormat;
import java.util.Date;

class ZmanimPageAdapter extends DayPagerAdapter {

	ZmanimPageAdapter(ZmanimFragment zmanimFragment, int field, int step, SimpleDateFormat format, ViewPager pager, TitlePageIndicator indicator, Date date) {
		super(field, step, format, pager, indicator, date);
		this.zmanimFragment = zmanimFragment;
	}

	final ZmanimFragment zmanimFragment;
	
	@Override
	public View createPage(Date date) {
		View view = LayoutInflater.from(zmanimFragment.activity).inflate(LayoutResources.page_zmanim, null);

		ListView listView = (ListView)view.findViewById(IdResources.siddurlib_listView1);

		final ZmanimAdapter zAdapter = new ZmanimAdapter(this.zmanimFragment, zmanimFragment.activity, date);
		listView.setOnItemClickListener(new ZmanimItemClickListener(this, zAdapter));
		listView.setAdapter(zAdapter);
		return view;
	}
}
