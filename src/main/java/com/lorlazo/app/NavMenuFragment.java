/*
 * Shows the navigation drawer menu. On a freshly created view it finds the list, fills a
 * MenuAdapter and wires up item clicks. Six fixed entries come from the first six drawer items. A
 * seventh see-more entry appears when drawerItems[6] has a link; otherwise pages from the app's
 * nav JSON are listed under one MORE PAGES section. buildMenu can run again after settings reload,
 * replacing the adapter while keeping a single footer.
 */
package com.lorlazo.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zenrirex.app.FragmentState;
import com.lorlazo.app688.R;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NavMenuFragment extends ActivityFragment {
	private ListView listView;
	private View footerView;
	/**
	 * Holds the last key read from the nav JSON and serves as the fragment title; it stays null
	 * when the see-more entry is shown instead.
	 */
	private String sectionTitle;

	/**
	 * Package-visible so MenuItemClickListener can map a tapped position back to its NavMenuItem.
	 */
	MenuAdapter menuAdapter;

	private void findViews() {
		listView = (ListView) findView(R.id.listView1);
	}

	@Override
	public String getTitle(Context context) {
		return sectionTitle;
	}

	/**
	 * Creates the view to be displayed in the fragment.
	 * 
	 * @param inflater
	 *            Allows for inflating views.
	 * @param container
	 *            The view this fragment is contained within.
	 * @param savedInstanceState
	 *            If returning to a previous state, contains a map of saved
	 *            state.
	 * @return The view to attach to the layout.
	 */
	@Override
	protected View createView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_menu_nav, container, false);
	}

	/**
	 * The core UI for this Fragment has been attached.
	 * 
	 * @param savedInstanceState
	 *            If returning to a previous state, contains a map of saved
	 *            state.
	 */
	@Override
	protected void onActivityReady(Bundle savedInstanceState,
			FragmentState fragmentState) {
		super.onActivityReady(savedInstanceState, fragmentState);

		// A reused view already has its list, adapter and click listener, so setup runs only for a
		// new view.
		if (!fragmentState.viewReused) {
			// Do activity-specific init on core Fragment UI.
			findViews();
			buildMenu();

			listView.setOnItemClickListener(new MenuItemClickListener(this));
		}
	}

	/**
	 * Reads drawerItems[0] through [6], so the activity's array needs at least seven entries.
	 * listView must already be found, which onActivityReady ensures before the first call.
	 */
	public void buildMenu() {
		menuAdapter = new MenuAdapter(this);
		menuAdapter.addItem(new NavMenuItem(this, mainActivity
				.getString(R.string.calendar), R.id.layoutItem1,
				R.drawable.calendar, mainActivity.drawerItems[0]));
		menuAdapter.addItem(new NavMenuItem(this, mainActivity
				.getString(R.string.zmanim), R.id.layoutItem2,
				R.drawable.zmanim, mainActivity.drawerItems[1]));
		menuAdapter.addItem(new NavMenuItem(this, mainActivity
				.getString(R.string.donate), R.id.layoutItem3,
				R.drawable.donate, mainActivity.drawerItems[2]));
		menuAdapter.addItem(new NavMenuItem(this, mainActivity
				.getString(R.string.my_account), R.id.layoutItem4,
				R.drawable.my_account, mainActivity.drawerItems[3]));
		menuAdapter.addItem(new NavMenuItem(this, mainActivity
				.getString(R.string.contact), R.id.layoutItem5,
				R.drawable.contact, mainActivity.drawerItems[4]));
		menuAdapter.addItem(new NavMenuItem(this, mainActivity
				.getString(R.string.share), R.id.layoutItem6, R.drawable.share,
				mainActivity.drawerItems[5]));

		if (mainActivity.drawerItems[6].link != null) {
			menuAdapter.addItem(new NavMenuItem(this, mainActivity
					.getString(R.string.see_more), R.id.layoutItem7,
					R.drawable.full_website, mainActivity.drawerItems[6]));
		} else {
			try {
				// The nav string is a JSON object whose keys name sections and whose values are
				// arrays of pages. Each page has a title, a url and an optional children array of
				// the same shape, and only one level of children is read.
				JSONObject nav = new JSONObject(mainActivity.appData.nav);

				Iterator<String> sections = nav.keys();
				// One header covers every key; the keys themselves become the fragment title, not
				// list headers.
				menuAdapter.addSection("MORE PAGES");

				while (sections.hasNext()) {
					// Each key overwrites the title, so with several keys the last one iterated
					// wins, and the invalidate lets the toolbar pick it up.
					sectionTitle = sections.next();
					// Recreate toolbar.
					mainActivity.supportInvalidateOptionsMenu();

					Object data = nav.get(sectionTitle);

					// Values that are not arrays are skipped.
					if (data instanceof JSONArray) {
						JSONArray top = (JSONArray) data;

						for (int i = 0; i < top.length(); i++) {
							NavMenuItem menuItem = new NavMenuItem(this);
							// getString throws if a title or url is missing, which ends the whole
							// loop. Rows added before that point stay in the adapter.
							JSONObject page = top.getJSONObject(i);
							menuItem.title = page.getString("title");
							menuItem.url = page.getString("url");
							menuItem.isChild = false;
							menuAdapter.addItem(menuItem);

							JSONArray children = page.optJSONArray("children");

							if (children != null) {
								for (int ii = 0; ii < children.length(); ii++) {
									JSONObject child = children.getJSONObject(ii);
									NavMenuItem childItem = new NavMenuItem(this);
									childItem.title = child.getString("title");
									childItem.url = child.getString("url");
									childItem.isChild = true;
									menuAdapter.addItem(childItem);
								}
							}
						}
					}
				}
			} catch (JSONException e) {
				// If the nav string does not parse, the list shows only the fixed entries. A later
				// failure keeps the header and any rows added so far.
				e.printStackTrace();
			}
		}

		// Add footer, if not already done.
		if (footerView == null) {
			footerView = LayoutInflater.from(mainActivity).inflate(
					R.layout.footer_menu, listView, false);
			footerView.findViewById(R.id.ivPoweredByLorlaZo)
					.setOnClickListener(mainActivity.mainMenuListener);

			listView.addFooterView(footerView);
		}

		listView.setAdapter(menuAdapter);
	}
}
