/*
 * Loads the location table's rows that are not marked deleted, ordered by sort_order, using the
 * activity that getInstance last bound.
 */
package com.zenrirex.loader;

import android.database.Cursor;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;

import com.zenrirex.siddurlib.db.SiddurTable;

public class CursorLoaderHelper extends LoaderHelper {
	
	public CursorLoaderHelper() {
	}
	
	public Loader<Cursor> createLoader() {
		String selection = "isDeleted = 0";
		return new CursorLoader(activity, 
				SiddurTable.rb_location.getUri(), 
				null, 
				selection, 
				null, "sort_order");
	}
}
