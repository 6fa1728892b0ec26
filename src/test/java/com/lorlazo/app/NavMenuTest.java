/*
 * Tests of the drawer menu built by NavMenuFragment and of the drawer toggle. rows renders every
 * adapter row except the footer as text, indenting child rows, so a whole menu can be compared in
 * one assertEquals. tapRow clicks a row by position. slide finishes the drawer animation after
 * each open or close. The tests cover row order and icons, rows that open screens and close the
 * drawer, the footer link, the rebuild after a later settings load, and the action bar title while
 * the drawer is open.
 */
package com.lorlazo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlazo.app688.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The drawer menu built from drawerItems and the settings' nav pages, and the drawer's toggle. */
@RunWith(RobolectricTestRunner.class)
public class NavMenuTest {
	private static ListView menuList(MainActivity activity) {
		return (ListView) activity.findViewById(R.id.listView1);
	}

	/** Each row's text, child rows indented by two spaces, the footer left out. */
	private static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// -1 means not yet set; the first row's left padding becomes the top-level baseline.
		int top = -1;
		// Footer views come after the items, so subtracting their count leaves the footer out.
		for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
			// A null convertView builds a fresh row, independent of what the list has on screen.
			View row = list.getAdapter().getView(i, null, list);
			if (top < 0) {
				top = row.getPaddingLeft();
			}
			String title = ((TextView) row.findViewById(R.id.tvTitle)).getText().toString();
			// A row padded more than the first row counts as a child: "Our Rabbi" becomes "  Our
			// Rabbi".
			rows.add(row.getPaddingLeft() > top ? "  " + title : title);
		}
		return rows;
	}

	private static void tapRow(ListView list, int position) {
		// The row view, its position and an id equal to the position are passed, as a real tap
		// would pass them.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		ShadowLooper.idleMainLooper();
	}

	/** Runs the drawer's slide to its end, as the screen's frames would. */
	static void slide(MainActivity activity) {
		AppTestSupport.settle();
		// After AppTestSupport.settle, computeScroll moves the drawer's scroller on so the slide
		// reaches its end.
		activity.findViewById(R.id.drawerLayout).computeScroll();
		ShadowLooper.idleMainLooper();
	}

	private static String shownUrl(MainActivity activity) {
		return ((WebPageFragment) activity.getCurrentFragment()).getArguments().getString("ARG_KEY_URL");
	}

	@Test
	public void menuHasBuiltInEntriesThenOneHeaderWithNavPages() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		ListView list = menuList(activity);

		assertEquals(Arrays.asList("Calendar", "Zmanim", "Events", "Youth", "Bulletin", "My Account", "MORE PAGES",
				"About Us", "  Our Rabbi", "  History", "Prayer Times", "Newsletter"), rows(list));
		int[] icons = {R.drawable.calendar, R.drawable.zmanim, R.drawable.events, R.drawable.youth, R.drawable.bulletin,
				R.drawable.my_account};
		for (int i = 0; i < icons.length; i++) {
			ImageView icon = (ImageView) list.getAdapter().getView(i, null, list).findViewById(R.id.ivIcon);
			// The drawable shadow records the resource it came from; "row i" names the row that
			// fails.
			assertEquals("row " + i, icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		assertEquals(1, list.getFooterViewsCount());

		// Donate without an icon of its own shows the currency over its icon, and a row that
		// reuses its view does not.
		activity.drawerItems[2] = new DrawerItem(activity, "", "", "");
		((NavMenuFragment) activity.findFragment(R.id.container_leftDrawer)).buildMenu();
		// Position 2 is the Donate row, rebuilt above from a DrawerItem with no icon.
		View donate = list.getAdapter().getView(2, null, list);
		assertEquals(View.VISIBLE, donate.findViewById(R.id.tvIconOverlay).getVisibility());
		// Passing the Donate row as convertView checks that a reused view has its overlay set back
		// to GONE.
		View calendar = list.getAdapter().getView(0, donate, list);
		assertEquals(View.GONE, calendar.findViewById(R.id.tvIconOverlay).getVisibility());
	}

	@Test
	public void entriesOpenTheirScreenAndCloseTheDrawer() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawerLayout);

		// false opens the drawer at once, without an animation.
		drawer.openDrawer(GravityCompat.START, false);
		tapRow(menuList(activity), 0);
		assertEquals("http://www.congregation.example/cal.php?view=week", shownUrl(activity));
		slide(activity);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));

		drawer.openDrawer(GravityCompat.START, false);
		// Position 8 is "  Our Rabbi" in the rows checked by the first test: a child row also
		// opens its page.
		tapRow(menuList(activity), 8);
		assertEquals("https://www.congregation.example/about/rabbi", shownUrl(activity));
		slide(activity);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
	}

	@Test
	public void footerLinkOpensOutsideAndATapBesideItChangesNothing() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		HomeTilesTest.addViewer(activity, "https", null);
		((DrawerLayout) activity.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
		ListView list = menuList(activity);
		// Scrolls to the last position so the footer is laid out as the list's last child.
		list.setSelection(list.getCount() - 1);
		AppTestSupport.settle();
		View footer = list.getChildAt(list.getChildCount() - 1);
		// The tap lands at mid-height, 2 pixels from the left edge, beside the footer's link.
		float y = footer.getTop() + footer.getHeight() / 2f;
		long now = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 2, y, 0));
		// A down and an up 50 ms apart at one point make a tap.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 2, y, 0));
		AppTestSupport.settle();
		assertTrue(activity.getCurrentFragment() instanceof HomeFragment);
		// the footer row chosen as a list item (as with a keyboard) changes nothing either
		list.performItemClick(footer, list.getCount() - 1, 0);
		ShadowLooper.idleMainLooper();
		assertTrue(activity.getCurrentFragment() instanceof HomeFragment);

		footer.findViewById(R.id.ivPoweredByLorlaZo).performClick();
		assertEquals("https://www.platform.example/", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void laterSettingsLoadRebuildsTheMenu() throws Exception {
		final MainActivity activity = AppTestSupport.startApp().get();
		ListView list = menuList(activity);
		// The adapter and appData references are kept so the checks below can see that new ones
		// were made.
		Object before = list.getAdapter();
		final Object first = activity.appData;

		// A link on the seventh item replaces the nav pages by one "see more" entry.
		activity.drawerItems[6] = new DrawerItem(activity, "", "", "http://www.congregation.example/");
		// runWhenReady(null) starts another settings load, which the wait below detects as a new
		// appData.
		activity.runWhenReady(null);
		AppTestSupport.waitFor(() -> activity.appData != first);

		assertNotSame(before, list.getAdapter());
		// Six built-in rows and the see-more row: the nav pages no longer appear.
		assertEquals(Arrays.asList("Calendar", "Zmanim", "Events", "Youth", "Bulletin", "My Account",
				activity.getString(R.string.see_more)), rows(list));
		assertEquals(1, list.getFooterViewsCount());
	}

	@Test
	public void drawerOpensAndClosesThroughUpAndOpenDrawerWithTitleWhileOpen() throws Exception {
		MainActivity activity = AppTestSupport.startApp().get();
		DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawerLayout);
		assertEquals("Sample Synagogue", activity.getSupportActionBar().getTitle());

		// The home item is the action bar's Up button, which toggles the drawer.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		slide(activity);
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));
		// The drawer fragment's title (its last nav key), else the congregation's title.
		assertEquals("Pages", activity.getSupportActionBar().getTitle());

		shadowOf(activity).clickMenuItem(android.R.id.home);
		slide(activity);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
		assertEquals("Sample Synagogue", activity.getSupportActionBar().getTitle());

		// drawerController takes Gravity.LEFT, and the drawer reports the same side under
		// GravityCompat.START.
		activity.drawerController.openDrawer(Gravity.LEFT);
		slide(activity);
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));
		activity.drawerController.closeDrawer(Gravity.LEFT);
		slide(activity);
		assertFalse(drawer.isDrawerOpen(GravityCompat.START));
	}
}
