package com.zenrirex;

import com.lorlazo.app688.R;

/**
 * String resource ids of the library's preferences, read from the app's generated R.
 */
public final class LibStrings {
	public static final int rblib_number_outside_limit = R.string.rblib_number_outside_limit;
}
