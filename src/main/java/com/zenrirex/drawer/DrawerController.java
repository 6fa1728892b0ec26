package com.zenrirex.drawer;

import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;
import android.view.View;

import com.zenrirex.StringIds;
import com.zenrirex.app.ActivityController;
import com.zenrirex.app.ActivityHost;
import com.zenrirex.app.BaseFragment;

/**
 * Puts the drawer toggle on the host's action bar. Up opens and closes the drawer while the
 * current fragment has no back record (otherwise the host takes Up back). While a drawer is open
 * the action bar shows the title of the fragment in that drawer, or the given title.
 */
public class DrawerController extends ActivityController {
	private final DrawerLayout drawerLayout;
	private final ActionBarDrawerToggle toggle;
	private final String title;
	/**
	 * The drawer that is open, or null.
	 */
	private View openDrawer;

	public DrawerController(ActivityHost activity, Bundle savedInstanceState, DrawerLayout drawerLayout, int shadowRes, String title) {
		super(activity, savedInstanceState);
		this.drawerLayout = drawerLayout;
		this.title = title;
		drawerLayout.setDrawerShadow(shadowRes, GravityCompat.START);

		toggle = new ActionBarDrawerToggle(activity, drawerLayout, StringIds.drawer_open, StringIds.drawer_close) {
			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
				openDrawer = drawerView;
				DrawerController.this.activity.supportInvalidateOptionsMenu();
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
				openDrawer = null;
				DrawerController.this.activity.supportInvalidateOptionsMenu();
			}
		};
		drawerLayout.addDrawerListener(toggle);

		ActionBar actionBar = activity.getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}
		// the toggle's indicator follows the drawer once the drawer's restored state is laid out
		drawerLayout.post(new Runnable() {
			@Override
			public void run() {
				toggle.syncState();
			}
		});
	}

	/**
	 * Opens the drawer at the gravity.
	 */
	public void openDrawer(int gravity) {
		drawerLayout.openDrawer(gravity);
	}

	public void closeDrawer(int gravity) {
		drawerLayout.closeDrawer(gravity);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return toggle.onOptionsItemSelected(item);
	}

	@Override
	public void onUpdateActionBar(ActionBar actionBar, BaseFragment fragment) {
		toggle.setDrawerIndicatorEnabled(fragment == null || fragment.getBackRecordName() == null);
		if (openDrawer != null) {
			BaseFragment drawerFragment = activity.findFragment(openDrawer.getId());
			String drawerTitle = drawerFragment != null ? drawerFragment.getTitle(activity) : null;
			actionBar.setTitle(drawerTitle != null ? drawerTitle : title);
			actionBar.setSubtitle(null);
		}
	}
}
