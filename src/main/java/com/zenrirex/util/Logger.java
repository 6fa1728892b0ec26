/*
 * Static logger that tags each line with a fixed prefix and the caller's file and line, filters by
 * a numeric level, and writes through LogMessage on the configured activity's UI thread. Lines
 * logged before an activity is set are queued in pendingLogs and replayed when configure receives
 * one. In debug mode every message also goes to ErrorReporter, and the error methods report their
 * throwable there.
 */
package com.zenrirex.util;

import android.app.Activity;

import java.util.ArrayList;

public abstract class Logger {
	
	private static Activity activity;	
	private static String tag;
	private static int level;	
	private static boolean debug;
	
	/**
	 * A level of 0 or less leaves activity unset, so later lines keep being queued instead of
	 * posted. Queued lines already carry the tag that was in force when they were logged.
	 */
	public static void configure(Activity activity, String tag, int level, boolean debug) {
		Logger.debug = debug;
		if (debug) {
			ErrorReporter.init(activity);
		}
		
		if (level > 0) {
			Logger.activity = activity;
			
			if (pendingLogs != null && pendingLogs.size() > 0) {
				for (Runnable r : pendingLogs) {
					Logger.activity.runOnUiThread(r);
				}
				pendingLogs.clear();
			}
		}
		
		Logger.tag = tag;
		Logger.level = level;
	}
	
	/**
	 * Filled only while no activity is set; emptied when configure receives a positive level.
	 */
	public static ArrayList<Runnable> pendingLogs = new ArrayList<Runnable>();
	
	public static void verbose(String caller, String message) {
		log(caller, message, Logger.VERBOSE);
	}
	
	public static void debug(String message) {		
		log("", message, Logger.DEBUG);
	}
	
	public static void warn(String caller, String message) {
		log(caller, message, Logger.WARN);
	}
	
	public static void warn(String message) {
		log("", message, Logger.WARN);
	}
	
	public static void debug(String caller, String message) {
		log(caller, message, Logger.DEBUG);
	}
	
	public static void logException(Throwable t) {
		if (debug) {
			ErrorReporter.report(activity, t);
		}
		if (level >= ERROR) {			
			t.printStackTrace();
		}
	}
	
	public static void error(String message) {		
		log("", message, Logger.ERROR);
		if (debug) {
			ErrorReporter.report(activity, new AppException("RBLog:" + message));
		}		
	}
	
	public static void logError(String message, Throwable t) {
		log("", message, Logger.ERROR);
		if (debug) {
			ErrorReporter.report(activity, t);
		}
		if (level >= ERROR) {			
			t.printStackTrace();
		}
	}
	
	public static void logError(String caller, String message, Throwable t) {
		log(caller, message, Logger.ERROR);
			
		if (debug) {
			ErrorReporter.report(activity, t);
		}
		if (level >= ERROR) {
			t.printStackTrace();
		}
	}
	
	/**
	 * when controls only the ErrorReporter report; the log line and stack trace follow the level
	 * as usual.
	 */
	public static void logErrorWhen(String caller, String message, Throwable t, boolean when) {
		log(caller, message, Logger.ERROR);
			
		if (debug && when) {
			ErrorReporter.report(activity, t);
		}
		
		if (level >= ERROR) {			
			t.printStackTrace();
		}
	}
	
	/**
	 * Lower numbers are more severe, and a line is kept when the configured level is at least its
	 * own. For example, level WARN (2) keeps ERROR and WARN but drops DEBUG (3); level 0 keeps
	 * nothing.
	 */
	public static void log(String caller, String message, int logLevel) {
		if (debug) {
			ErrorReporter.log("RBLog:" + caller + " : " + message);
		}
		if (level >= logLevel) {
			String newCallerMeta = caller + callerLocation();
			
			// Null and empty texts are replaced with markers, so Log never receives them.
			if (message == null) {
				message = "[NULL]";
			} else if (message.length() == 0) {
				message = "[EMPTY]";
			}
			
			if (newCallerMeta == null) {
				newCallerMeta = "[NULL]";
			} else if (newCallerMeta.length() == 0) {
				newCallerMeta = "[EMPTY]";
			}
			
			String newTag = tag + ": " + newCallerMeta;		
			LogMessage runnable = new LogMessage(logLevel, newTag, message);
			if (activity != null) {
				activity.runOnUiThread(runnable);
			} else {
				pendingLogs.add(runnable);
			}
			
		}		
	}
	
	private static String callerLocation() {
		// Index 5 relies on the call depth listed below, a public wrapper such as debug calling
		// log, so a direct call to log reports the frame one step further up.
		StackTraceElement trace = Thread.currentThread().getStackTrace()[5];
		return "[" + trace.getFileName() + ": " + trace.getLineNumber() + "]";
	}
	
	// Levels:
	// 5 log when/where this function was called
	// 4 public methods are called
	// 3 calls Logger.log()
	// 2 calls log()
	// 1 log()

    public static final int ERROR = 1;
    public static final int WARN = 2;
    public static final int DEBUG = 3;
    public static final int VERBOSE = 4;

	public static int getLevel() {
		return level;
	}
	
}
