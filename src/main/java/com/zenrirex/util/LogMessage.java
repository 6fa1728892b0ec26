/*
 * One deferred log line that Logger queues or posts to the UI thread; run writes it to
 * android.util.Log at the matching priority and drops unknown levels without output.
 */
package com.zenrirex.util;

import android.util.Log;

final class LogMessage implements Runnable {
	
	final int level;
	final String tag, message;
	
	LogMessage(int level, String tag, String message) {
		this.level = level;
		this.tag = tag;
		this.message = message;
	}
	
	public void run() {
		switch (this.level) {
		case Logger.DEBUG:
			Log.d(this.tag, this.message);
			break;
		case Logger.ERROR:
			Log.e(this.tag, this.message);
			break;
		case Logger.WARN:
			Log.w(this.tag, this.message);
			break;
		case Logger.VERBOSE:
			Log.v(this.tag, this.message);
			break;
		}
	}
}
