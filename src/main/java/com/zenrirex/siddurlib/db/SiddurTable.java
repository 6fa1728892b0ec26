/*
 * Names the provider's three tables: each ordinal is its UriMatcher code, and getUri builds the
 * matched upper-cased path.
 */
package com.zenrirex.siddurlib.db;

import android.net.Uri;

import com.zenrirex.app.AppVersion;

import java.util.Locale;

public enum SiddurTable
{
	rb_location,
	misheberach,
	luach;
	
	public Uri getUri()
	{
		return Uri.parse("content://" + AppVersion.packageName + ".siddurlib/" + this.name().toUpperCase(Locale.ENGLISH));
	}

}
