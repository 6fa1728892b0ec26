/*
 * Robolectric tests of the backend call path against StubServers. WebService.post builds an
 * ApiRequest, execute sends it, and StubServers records every request as a map of fields, with
 * headers under keys starting "@". The tests check the default fields, user agent and cookies, and
 * the error text for each failure type. They also cover the response cache keyed by string and the
 * masking in RequestParams.toString. Offline cases are made by clearing the active network.
 */
package com.zenrirex.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.webkit.CookieManager;

import com.lorlazo.app.webservice.ServiceCall;
import com.lorlazo.app.webservice.ServiceResponse;
import com.lorlazo.app.webservice.WebService;
import com.mashape.relocation.NoHttpResponseException;
import com.zenrirex.app.AppVersion;

import org.apache.http.conn.ConnectTimeoutException;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import stubserver.StubServers;

/** WebService.post's request, ApiRequest's error messages and cache, RequestParams' log masking. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
	/**
	 * This URL serves both as the request target and as the prefix of the cache key the tests
	 * read.
	 */
	static final String BACKEND = "https://www.congregation.example/app.json.php";
	final Context context = RuntimeEnvironment.getApplication();

	@After
	public void reset() throws Exception {
		// Clears the backend fault and all cookies after each test, so one test's fault or cookies
		// never reach the next.
		StubServers.setBackendFault(null);
		CookieManager.getInstance().removeAllCookies(null);
	}

	@Test
	public void postSendsDefaultParamsUserAgentAndCookies() throws Exception {
		// The registration id is stored under AppVersion.versionCode, so the request must send it
		// as pushToken. commit writes the values before post reads them.
		PreferenceManager.getDefaultSharedPreferences(context).edit().putString("PREF_KEY_TOKEN", "tok-1")
				.putString("PREF_KEY_GCM_REG_ID", "reg-1").putInt("PREF_KEY_GCM_APP_VERSION", AppVersion.versionCode).commit();
		CookieManager.getInstance().setCookie("https://www.congregation.example/", "sid=abc");
		CookieManager.getInstance().setCookie("https://www.congregation.example/", "k=a=b");
		RequestParams params = new RequestParams();
		params.put("action", "push_read");

		ServiceResponse response = WebService.post(context, BACKEND, params, false).execute();
		assertFalse(response.hasError());
		Map<String, String> sent = lastRequest("push_read");
		// Fields are joined with "|" in a fixed order. The empty device_name shows as "||" between
		// locale and device_model.
		assertEquals("push_read|YOUR_APP_PACKAGE|15|Android|" + Build.VERSION.SDK_INT + "|1|" + Locale.getDefault().getDisplayName()
				+ "||" + Build.MANUFACTURER + ":" + Build.MODEL + "|tok-1|YOUR_APP_ID|reg-1",
				sent.get("action") + "|" + sent.get("app") + "|" + sent.get("app_version") + "|" + sent.get("os") + "|" + sent.get("os_version")
						+ "|" + sent.get("_apiversion") + "|" + sent.get("locale") + "|" + sent.get("device_name") + "|" + sent.get("device_model")
						+ "|" + sent.get("_token") + "|" + sent.get("HTTP_X_SC_APP_ID") + "|" + sent.get("pushToken"));
		assertEquals(AppVersion.userAgent, sent.get("@User-Agent"));
		// The Cookie header must equal the whole cookie string CookieManager holds for the site.
		assertEquals(CookieManager.getInstance().getCookie("https://www.congregation.example/"), sent.get("@Cookie"));
		// each cookie also goes as a field; of "k=a=b" only "a" is kept
		assertEquals("abc", sent.get("sid"));
		boolean k = false;
		for (Map.Entry<String, String> e : sent.entrySet()) {
			// The key is compared trimmed, so a field whose name carries spaces from the cookie
			// string still matches.
			k |= e.getKey().trim().equals("k") && e.getValue().equals("a");
		}
		assertTrue(sent.toString(), k);
	}

	@Test
	public void errorMessagesByFailure() throws Exception {
		// The "drop" fault gives a connection error message, while "html" gives an error with no
		// describable text.
		StubServers.setBackendFault("drop");
		ApiResponse dropped = WebService.post(context, BACKEND, null, false).execute();
		assertTrue(dropped.hasError());
		assertEquals("Could not connect to server", dropped.describeError(context));
		StubServers.setBackendFault("html");
		ApiResponse notJson = WebService.post(context, BACKEND, null, false).execute();
		assertTrue(notJson.hasError());
		assertNull(notJson.describeError(context));
		// An unknown host gives a differently capitalised connection message.
		assertEquals("Could Not Connect to Server",
				WebService.post(context, "https://unknown-host.invalid/app.json.php", null, false).execute().describeError(context));

		ApiRequest request = WebService.post(context, BACKEND, null, false);
		// errorMessage is checked directly. Connect timeouts from both exception packages map to
		// "Connection Timed Out". A wrapped socket timeout and a missing response map to the
		// server message, and any other IOException maps to null.
		assertEquals("Connection Timed Out", request.errorMessage(new ConnectTimeoutException()));
		assertEquals("Connection Timed Out", request.errorMessage(new com.mashape.relocation.conn.ConnectTimeoutException("t")));
		assertEquals("Could not connect to server", request.errorMessage(new IOException(new SocketTimeoutException())));
		assertEquals("Could not connect to server", request.errorMessage(new NoHttpResponseException("n")));
		assertNull(request.errorMessage(new IOException("other")));

		// The request count is taken before going offline, so the check below proves no request
		// was sent.
		int sent = StubServers.requests().size();
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("No Internet Connection Found", WebService.post(context, BACKEND, null, false).execute().describeError(context));
		assertEquals("nothing is sent offline", sent, StubServers.requests().size());
	}

	@Test
	public void cacheWrittenOnSuccessServesFailuresWhenAsked() throws Exception {
		ServiceCall ok = WebService.post(context, BACKEND, null, true);
		ServiceResponse fresh = ok.execute();
		// A live answer is marked fromCache false and stored as JSON text under the URL followed
		// by "151".
		assertFalse(((ApiResponse) fresh).fromCache);
		String cached = ResponseCache.get(context, BACKEND + "151");
		assertEquals(fresh.getJson().toString(), cached);

		StubServers.setBackendFault("html");
		// With caching on and the backend returning HTML, the stored JSON is served instead,
		// without an error. The stored entry stays unchanged.
		ServiceResponse fallback = WebService.post(context, BACKEND, null, true).execute();
		assertTrue(((ApiResponse) fallback).fromCache);
		assertFalse(fallback.hasError());
		assertEquals(fresh.getJson().getString("token"), fallback.getJson().getString("token"));
		assertEquals("a failure leaves the cache", cached, ResponseCache.get(context, BACKEND + "151"));

		ServiceCall unused = WebService.post(context, BACKEND, null, false);
		// The entry exists, but useCache false means the failure is returned as is.
		unused.setCache(BACKEND + "151", false);
		assertTrue("useCache false", unused.execute().hasError());
		ServiceCall nothingCached = WebService.post(context, BACKEND, null, false);
		// useCache is true but nothing is stored under "other", so the error stands.
		nothingCached.setCache("other", true);
		assertTrue(nothingCached.execute().hasError());

		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Offline, the cached answer is returned without sending anything.
		ServiceResponse offline = WebService.post(context, BACKEND, null, true).execute();
		assertTrue(((ApiResponse) offline).fromCache);
		assertFalse(offline.hasError());
	}

	@Test
	public void requestParamsMaskPrivateValuesInToString() {
		assertEquals("{}", new RequestParams().toString());
		RequestParams params = new RequestParams();
		// The first put marks "password" private. The later plain put replaces the value but keeps
		// it masked.
		params.put("password", "secret", true);
		params.put("password", "again");
		params.put("n", 5);
		// A null key and a null value are not stored, which leaves two entries.
		params.put(null, "x");
		params.put("none", null);
		String shown = params.toString();
		assertTrue(shown, shown.contains("password=*PRIVATE_DATA*") && shown.contains("n=5"));
		assertFalse(shown, shown.contains("again") || shown.contains("none"));
		assertEquals("again", params.values.get("password"));
		assertEquals(2, params.values.size());
	}

	private static Map<String, String> lastRequest(String action) throws Exception {
		// Scans from the newest request back to the oldest and returns the first whose action
		// matches, or null.
		List<Map<String, String>> requests = StubServers.requests();
		for (int i = requests.size() - 1; i >= 0; i--) {
			if (action.equals(requests.get(i).get("action"))) {
				return requests.get(i);
			}
		}
		return null;
	}
}
