/*
 * Robolectric tests of the saved-locations list. They cover choosing a row from the zmanim header,
 * the automatic row's return to tracking, reordering by the drag handle, and the add, edit, delete
 * and Back paths of the selection action mode. Each test starts the app and inserts its own rows
 * with save before it opens the list, so the list's first load already includes them. The list
 * fills through a loader, so the helpers drain the main looper with idle and then poll with
 * waitFor until the expected number of rows is laid out.
 */
package com.zenrirex.siddurlib;

import static com.lorlazo.app.AppTestSupport.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v7.view.ActionMode;
import android.support.v7.view.menu.MenuBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

import com.lorlazo.app.AppTestSupport;
import com.lorlazo.app.MainActivity;
import com.lorlazo.app688.R;
import com.zenrirex.location.LocationInfo;
import com.zenrirex.siddurlib.db.SiddurTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LocationsScreenTest {


	static MainActivity startApp() throws Exception {
		return AppTestSupport.startApp().get();
	}

	/**
	 * Inserts a location through the content provider with fixed New York coordinates, so only the
	 * name, sortOrder and auto flag vary. An automatic row is saved as not editable. The tests
	 * pass sortOrder 2 and 3, which places these rows after Automatic and the site row in the list
	 * they check.
	 */
	static LocationInfo save(MainActivity activity, String name, int sortOrder, boolean auto) {
		LocationInfo loc = new LocationInfo();
		loc.name = name;
		loc.latitude = 40.65;
		loc.longitude = -73.95;
		loc.elevation = 30d;
		loc.timeZone = "America/New_York";
		loc.inIsrael = false;
		loc.candleLightingOffset = 18;
		loc.isAuto = auto;
		loc.canEdit = !auto;
		loc.isDeleted = false;
		loc.sortOrder = sortOrder;
		loc.saveTo(activity, SiddurTable.rb_location.getUri());
		return loc;
	}

	/**
	 * Joins the name text of the rows currently laid out, with commas between them, e.g.
	 * "Automatic,Example Congregation,Brooklyn". It reads child views, not the adapter, so a row
	 * scrolled out of view would be missed. The callers first wait until every expected row is a
	 * child.
	 */
	static String rows(ListView list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			sb.append(i == 0 ? "" : ",").append(((TextView) list.getChildAt(i).findViewById(R.id.siddurlib_textView1)).getText());
		}
		return sb.toString();
	}

	/**
	 * The 100 ms sleep lets work posted with a short delay come due before the main looper runs
	 * everything queued.
	 */
	static void idle() {
		SystemClock.sleep(100);
		ShadowLooper.idleMainLooper();
	}

	/** A tap on the zmanim screen's location header, which shows the site. */
	static LocationsFragment openFromHeader(MainActivity activity, int rows) throws Exception {
		// The header is checked first, so the screen is opened from the site's location and not
		// from one a test chose earlier.
		assertEquals("Example Congregation", ((TextView) activity.findViewById(R.id.siddurlib_tv_location)).getText().toString());
		activity.findViewById(R.id.siddurlib_layout_clickable).performClick();
		idle();
		final LocationsFragment locations = (LocationsFragment) activity.getCurrentFragment();
		// Children appear only after the load finishes and the list lays out; polling for the
		// exact count keeps the test from reading a half-filled list.
		waitFor(() -> locations.listView.getChildCount() == rows);
		return locations;
	}

	@Test
	public void tapRowFromZmanimChoosesItAndGoesBack() throws Exception {
		final MainActivity activity = startApp();
		save(activity, "Brooklyn", 2, false);
		ZmanimFragment zmanim = ZmanimScreenTest.openZmanim(activity);
		LocationsFragment locations = openFromHeader(activity, 3);
		assertEquals("Automatic,Example Congregation,Brooklyn", rows(locations.listView));
		// Opened from the header, the screen offers no add item; showLocations, which opens it
		// without arguments, does.
		assertNull(shadowOf(activity).getOptionsMenu().findItem(IdResources.menu_add));

		// Position 2 is Brooklyn. Choosing it pops back to the same zmanim fragment instance,
		// which then shows the chosen name.
		locations.listView.performItemClick(locations.listView.getChildAt(2), 2, 0);
		idle();
		assertTrue(activity.getCurrentFragment() == zmanim);
		assertEquals("Brooklyn", ((TextView) activity.findViewById(R.id.siddurlib_tv_location)).getText().toString());
	}

	static LocationsFragment showLocations(MainActivity activity, int rows) throws Exception {
		// Opens the list directly with null arguments, the case in which the add item is present.
		activity.replaceFragment(R.id.container_center, LocationsFragment.class, null);
		idle();
		final LocationsFragment fragment = (LocationsFragment) activity.getCurrentFragment();
		waitFor(() -> fragment.listView.getChildCount() == rows);
		return fragment;
	}

	static void touch(View view, int action, int x, int y) {
		// Down time and event time are the same instant. The event goes to the list, not the row,
		// so the list's own drag and long-press handling sees it, and it is recycled after
		// dispatch because obtain takes it from a pool.
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Holds a finger on the row's name until the list reports a long press (then cancels: lifting would tap). */
	static void longPress(ListView list, int index) {
		// x is 10 px in from the row's left edge and y is the row's middle, both in list
		// coordinates.
		View row = list.getChildAt(index);
		int x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2;
		touch(list, MotionEvent.ACTION_DOWN, x, y);
		// Advancing the looper clock 500 ms past the system long-press timeout lets the pending
		// long-press check run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 500));
		touch(list, MotionEvent.ACTION_CANCEL, x, y);
		idle();
	}

	@Test
	public void automaticRowGoesBackToGpsAndDragByHandleReordersAndPersists() throws Exception {
		MainActivity activity = startApp();
		save(activity, "Brooklyn", 2, false);
		ZmanimFragment zmanim = ZmanimScreenTest.openZmanim(activity);
		ListView list = openFromHeader(activity, 3).listView;
		assertEquals("Automatic,Example Congregation,Brooklyn", rows(list));
		TextView auto = (TextView) list.getChildAt(0).findViewById(R.id.siddurlib_textView1);
		TextView plain = (TextView) list.getChildAt(1).findViewById(R.id.siddurlib_textView1);
		// Only the automatic row carries a left drawable.
		assertTrue(auto.getCompoundDrawables()[0] != null && plain.getCompoundDrawables()[0] == null);
		// Tapping Automatic returns to zmanim with tracking restarted: the header shows the
		// searching text, the location is stale, and the stored location id becomes 0. The
		// sort_order check below shows _id 0 is the row that was Automatic.
		list.performItemClick(list.getChildAt(0), 0, 0);
		idle();
		assertTrue(activity.getCurrentFragment() == zmanim);
		assertEquals("Searching for location…", ((TextView) activity.findViewById(R.id.siddurlib_tv_location)).getText().toString());
		assertTrue(activity.getLocationManager().isLocationStale());
		assertEquals(0, PreferenceManager.getDefaultSharedPreferences(activity).getInt("PREF_KEY_LOCID", -1));

		LocationsFragment fragment = showLocations(activity, 3);
		list = fragment.listView;
		View row0 = list.getChildAt(0);
		View handle = row0.findViewById(R.id.siddurlib_handle);
		// The handle's left is relative to its row, so the row's left is added to get list
		// coordinates; the drag starts at the handle's centre.
		int x = row0.getLeft() + handle.getLeft() + handle.getWidth() / 2;
		touch(list, MotionEvent.ACTION_DOWN, x, row0.getTop() + row0.getHeight() / 2);
		// The finger passes the centres of rows 1 and 2 and lifts on row 2, carrying Automatic
		// from first place to last.
		for (int i = 1; i < 3; i++) {
			View row = list.getChildAt(i);
			touch(list, MotionEvent.ACTION_MOVE, x, row.getTop() + row.getHeight() / 2);
		}
		View last = list.getChildAt(2);
		touch(list, MotionEvent.ACTION_UP, x, last.getTop() + last.getHeight() / 2);
		idle();
		waitFor(() -> "Example Congregation,Brooklyn,Automatic".equals(rows(fragment.listView)));
		assertTrue(activity.getCurrentFragment() == fragment);

		// Reading every row by _id shows the new order was written. Automatic (_id 0) gets
		// sort_order 2, while the site (1) and Brooklyn (2) move up to 0 and 1. Each pair is
		// followed by a space, including the last.
		Cursor c = activity.getContentResolver().query(SiddurTable.rb_location.getUri(), null, null, null, "_id");
		StringBuilder orders = new StringBuilder();
		while (c.moveToNext()) {
			orders.append(c.getInt(c.getColumnIndex("_id"))).append('=').append(c.getInt(c.getColumnIndex("sort_order"))).append(' ');
		}
		c.close();
		assertEquals("0=2 1=0 2=1 ", orders.toString());
		// the reload that the change notice starts must end here: a late query would hand this
		// database on to the next test
		waitFor(() -> !activity.getSupportLoaderManager().hasRunningLoaders());
	}

	@Test
	public void addEditDeleteAndBackInActionMode() throws Exception {
		MainActivity activity = startApp();
		save(activity, "Brooklyn", 2, false);
		save(activity, "Tel Aviv", 3, false);
		// Two saved rows plus Automatic and the site make four.
		LocationsFragment fragment = showLocations(activity, 4);

		assertNotNull(shadowOf(activity).getOptionsMenu().findItem(IdResources.menu_add));
		// The add item opens the search screen. After Back, the fragment is taken again from the
		// activity instead of reusing the earlier reference.
		assertTrue(shadowOf(activity).clickMenuItem(IdResources.menu_add));
		idle();
		assertTrue(activity.getCurrentFragment() instanceof LocationSearchFragment);
		activity.onBackPressed();
		idle();
		fragment = (LocationsFragment) activity.getCurrentFragment();
		ListView list = fragment.listView;

		// the automatic and site rows cannot be edited: no action mode
		longPress(list, 0);
		longPress(list, 1);
		assertTrue(fragment.actionMode == null);
		// A long press on Brooklyn starts the mode with that row selected, so edit shows. Tapping
		// Tel Aviv while the mode is open adds it, and with two rows selected edit hides; a second
		// tap removes it again.
		longPress(list, 2);
		ActionMode mode = fragment.actionMode;
		assertTrue(mode.getMenu().findItem(IdResources.menu_edit).isVisible());
		list.performItemClick(list.getChildAt(3), 3, 0);
		assertFalse(mode.getMenu().findItem(IdResources.menu_edit).isVisible());
		list.performItemClick(list.getChildAt(3), 3, 0);
		assertTrue(mode.getMenu().findItem(IdResources.menu_edit).isVisible());
		((MenuBuilder) mode.getMenu()).performItemAction(mode.getMenu().findItem(IdResources.menu_edit), 0);
		idle();
		assertTrue(activity.getCurrentFragment() instanceof LocationEditFragment);
		assertEquals("Brooklyn", ((TextView) activity.findViewById(R.id.siddurlib_editText_locName)).getText().toString());
		assertTrue(fragment.actionMode == null);
		activity.onBackPressed();
		idle();

		// Back closes the action mode first, then leaves
		fragment = (LocationsFragment) activity.getCurrentFragment();
		list = fragment.listView;
		longPress(list, 2);
		activity.onBackPressed();
		idle();
		assertTrue(fragment.actionMode == null && activity.getCurrentFragment() == fragment);

		// Delete marks the chosen rows deleted and clears the current location
		assertFalse(activity.getLocationManager().isLocationStale());
		longPress(list, 2);
		// Brooklyn and Tel Aviv are both selected before Delete.
		list.performItemClick(list.getChildAt(3), 3, 0);
		mode = fragment.actionMode;
		((MenuBuilder) mode.getMenu()).performItemAction(mode.getMenu().findItem(IdResources.menu_delete), 0);
		final LocationsFragment shown = fragment;
		// The list reloads after the delete, so it is polled until only the two fixed rows remain.
		waitFor(() -> "Automatic,Example Congregation".equals(rows(shown.listView)));
		assertTrue(fragment.actionMode == null && activity.getLocationManager().isLocationStale());
		// The deleted rows stay in the table with isDeleted set, and both are found.
		Cursor c = activity.getContentResolver().query(SiddurTable.rb_location.getUri(), null, "isDeleted = 1", null, null);
		assertEquals(2, c.getCount());
		c.close();

		// back on the home screen, which loads the settings again
		activity.onBackPressed();
		idle();
		assertFalse(activity.getCurrentFragment() instanceof LocationsFragment);
		AppTestSupport.finishTasks();
	}
}
