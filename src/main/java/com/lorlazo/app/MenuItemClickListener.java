package com.lorlazo.app;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.lorlazo.app688.R;

/**
 * Built-in entries carry a viewId and navigate in-app; JSON pages have only a url and open in a
 * WebPageFragment in the center container.
 */
class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final NavMenuFragment menuFragment;

	MenuItemClickListener(NavMenuFragment menuFragment) {
		this.menuFragment = menuFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The footer row takes its own taps; its position is past the menu adapter's items.
		if (position >= menuFragment.menuAdapter.getCount()) {
			return;
		}
		NavMenuItem menuItem = (NavMenuItem) menuFragment.menuAdapter
				.getItem(position);

		if (menuItem.viewId != null) {
			menuFragment.mainActivity.mainMenuListener
					.handleItemClick(menuItem.viewId);
		} else {
			WebPageFragment fragment = WebPageFragment
					.newInstance(menuItem.url);
			menuFragment.mainActivity.replaceFragment(
					R.id.container_center, fragment, null);
		}

		// The drawer closes in both cases.
		menuFragment.mainActivity.drawerController.closeDrawer(Gravity.LEFT);
	}
}
