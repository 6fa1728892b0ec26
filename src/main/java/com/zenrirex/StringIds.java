package com.zenrirex;

import com.lorlazo.app688.R;

/**
 * String resource ids that the library uses, read from the app's generated R.
 */
public final class StringIds {
	public static final int drawer_close = R.string.drawer_close;
	public static final int drawer_open = R.string.drawer_open;
	public static final int rblib_no_apps_call = R.string.rblib_no_apps_call;
	public static final int rblib_no_apps_email = R.string.rblib_no_apps_email;
	public static final int rblib_no_apps_map = R.string.rblib_no_apps_map;
	public static final int rblib_no_apps_url = R.string.rblib_no_apps_url;
}
