/*
 * Static helpers that build calls to the site's web service. post() adds a fixed set of device and
 * app parameters, the stored session token and any push registration id. It also copies the site's
 * WebView cookies into both a Cookie header and the request parameters, and turns on caching when
 * asked. The token is kept in the default shared preferences; setting it can also push the stored
 * registration id to the server.
 */
package com.lorlazo.app.webservice;

import android.content.Context;
import android.os.Build;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;

import com.zenrirex.api.RequestParams;
import com.zenrirex.app.AppVersion;
import com.zenrirex.gcm.GcmRegistrar;
import com.zenrirex.util.ErrorReporter;
import com.zenrirex.util.Logger;

import java.util.Locale;

public class WebService {
	/**
	 * Returns null if no token has been stored yet.
	 */
	public static String getToken(Context ctx) {
		return PreferenceManager.getDefaultSharedPreferences(ctx).getString("PREF_KEY_TOKEN", null);
	}
	
	public static void setToken(Context ctx, String token, boolean isFirst) {
		// commit() writes synchronously, so the read on the next line sees the new value.
		PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("PREF_KEY_TOKEN", token).commit();
		ErrorReporter.setString("token", WebService.getToken(ctx));
		
		// When a token is set, send the push registration id to the server.
		if((token != null) && (!isFirst)) {
			String regId = GcmRegistrar.getStoredRegId(ctx);
			if( (regId!=null) && (!regId.isEmpty()) ) {
				GcmRegistrar.sendRegIdToServer(ctx, regId);
			}
		}
	}
	
	/**
	 * Every call made through post() passes through here, so each request carries these keys. The
	 * token may be null when none is stored.
	 */
	public static void addDefaultParams(Context ctx, RequestParams params) {
		params.put("app", "YOUR_APP_PACKAGE");
		params.put("app_version", AppVersion.versionCode);
		params.put("os", "Android");
		params.put("os_version", android.os.Build.VERSION.SDK_INT);
		params.put("_apiversion", 1);
		params.put("locale", Locale.getDefault().getDisplayName());
		params.put("device_name", "");
		params.put("device_model", Build.MANUFACTURER + ":" + Build.MODEL);
		params.put("_token", WebService.getToken(ctx));

		// send the app id
		params.put("HTTP_X_SC_APP_ID", "YOUR_APP_ID");

		String regId = GcmRegistrar.getStoredRegId(ctx);
		// The push token is added only when a registration id is stored and non-empty.
		if ( (regId != null) && (!regId.isEmpty()) ) {
			params.put("pushToken", regId);
		}
	}
	
	public static ServiceCall post(Context context, String action, RequestParams params, boolean shouldCache) {
		// A null params is replaced with an empty set, so the default parameters and cookies can
		// always be added.
		if(params==null) {
			params = new RequestParams();
		}
		
		// The defaults are added before the cookie values below, so a cookie whose name matches a
		// default key is put after it.
		addDefaultParams(context, params);
		
		ServiceCall call = new ServiceCall(context, action, params);
		call.setUserAgent(AppVersion.userAgent);
		
		// Check the cookie manager
		String cookie = null;
		
		// Any exception from the cookie manager is logged and swallowed; the call then goes out
		// without cookies.
		try {
			CookieManager cookieManager = CookieManager.getInstance();
			if(cookieManager.hasCookies()) {
				cookie = cookieManager.getCookie("https://www.congregation.example/");
			}
		}
		catch(Exception e) {
			Logger.logException(e);
		}
		
		// Cookies go both into the Cookie header and into params; "a=1; b=2" adds a=1 and b=2.
		if(cookie != null) {
			// Set the cookie string
			call.addHeader("Cookie", cookie);
			
			// Add the individual tokens
			String cookieValues[] = cookie.split("[;]\\s*");
			for(String cookieValue : cookieValues) {
				// Only the text before a second "=" is kept, so "k=a=b" puts k=a. A piece with no
				// "=" is skipped.
				String cookieParts[] = cookieValue.split("[=]");
				if(cookieParts.length>1) {
					params.put(cookieParts[0], cookieParts[1]);
				}
			}
		}
		
		if(shouldCache) {
			// A secure parameter set, flagged in the log as a file upload, is never cached; only a
			// warning is logged.
			if(params.isSecure()) {
				Logger.warn("RBWebService", "TRYING TO CACHE CALL WITH FILE UPLOAD");
			}
			else {
				// The cache key is the action URL with a fixed suffix appended.
				call.setCache(action + "151", true);
			}
		}
		
		return call;
	}
	
	public static ServiceCall getAppInfo(Context context) {
		RequestParams params = new RequestParams();
		// Of the calls below, only this one asks post() to cache its result.
		return post(context, "https://www.congregation.example/app.json.php", params, true);
	}
	
	public static ServiceCall registerPush(Context context, String pushToken) {
		RequestParams params = new RequestParams();
		params.put("action", "push");
		params.put("pushToken", pushToken);
		return post(context, "https://www.congregation.example/app.json.php", params, false);
	}
	
	public static ServiceCall reportBeaconHit(Context context, String udid, String major, String minor, String accuracy, String rssi, String proximity, boolean entering) {
		RequestParams params = new RequestParams();
		params.put("action", "beacon_hit");
		params.put("beacon_udid", udid);
		params.put("beacon_major", major);
		params.put("beacon_minor", minor);
		params.put("beacon_accuracy", accuracy);
		params.put("beacon_rssi", rssi);
		params.put("beacon_proximity", proximity);
		// The entering flag maps to state "enter" when true and "exit" when false.
		params.put("state", entering ? "enter" : "exit");
		
		return post(context, "https://www.congregation.example/app.json.php", params, false);
	}
	
	public static ServiceCall markPushRead(Context context, String uuid, String url) {
		RequestParams params = new RequestParams();
		params.put("action", "push_read");
		params.put("uuid", uuid);
		params.put("url", url);
		return post(context, "https://www.congregation.example/app.json.php", params, false);
	}
	
	public static ServiceCall sendFacebookToken(Context context, String fbToken) {
		RequestParams params = new RequestParams();
		params.put("fb_token", fbToken);
		return post(context, "https://www.congregation.example/app.json.php", params, false);
	}
}
