package com.zenrirex.app;

/**
 * The app's identity as the library reports it: the package that names the content provider and
 * the version that the manifest declares.
 */
public class AppVersion {
	public static final String packageName = "com.lorlazo.app688";
	public static final int versionCode = 15;
	public static final String versionString = "1.5";
	/**
	 * Sent as the User-Agent of every API request.
	 */
	public static final String userAgent = packageName + "/" + versionString + " (Android " + android.os.Build.VERSION.RELEASE + ")";
}
