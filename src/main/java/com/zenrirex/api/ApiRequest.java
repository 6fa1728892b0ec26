/*
 * Builds and sends one HTTP call through Unirest, then turns the reply into the ApiResponse
 * subclass that newResponse supplies. execute runs synchronously: it checks connectivity, builds
 * the request from the method, params, basic-auth credentials, user agent and extra headers, reads
 * the body as a string, parses it to JSON and hands that to the response's parse. A failure at any
 * stage is held in one exception, where the earliest one is kept, and it is set on the response at
 * the end. With a cache key, a good reply is saved through ResponseCache, and a failed one can be
 * replaced by the saved copy when useCache is on. executeAsync runs the same path inside an
 * ApiTask.
 */
package com.zenrirex.api;

import android.content.Context;

import com.mashape.unirest.http.HttpResponse;
import com.mashape.unirest.http.JsonNode;
import com.mashape.unirest.http.Unirest;
import com.mashape.unirest.request.HttpRequest;
import com.mashape.unirest.request.HttpRequestWithBody;
import com.zenrirex.app.AppVersion;
import com.zenrirex.util.CommonUtils;
import com.zenrirex.util.Logger;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;

import org.apache.http.NoHttpResponseException;
import org.apache.http.conn.ConnectTimeoutException;

public abstract class ApiRequest {	

	/**
	 * Raw body of the last call; it is reset to null before each attempt, so a failed send never
	 * leaves an older body to be parsed.
	 */
	protected String responseBody;
	
	private Context context;
	protected String url;
	protected RequestParams params;
	String username, password;
	String userAgent;
	HashMap<String, String> headers;
	private HttpMethod method;
	
	private String cacheKey;
	private boolean useCache;
	
	/**
	 * Shared by all requests and used only to number log lines; it stops rising at
	 * Integer.MAX_VALUE instead of wrapping.
	 */
	private static int requestCount = 0;
	
	/**
	 * The method starts as POST and the user agent as AppVersion.userAgent; params may be null,
	 * and then no form fields are sent.
	 */
	public ApiRequest(Context context, String url, RequestParams params) {
		this.context = context;
		this.url = url;
		this.params = params;
		this.method = HttpMethod.POST;
		this.userAgent = AppVersion.userAgent;
	}
	
	public void setUserAgent(String userAgent){
		this.userAgent = userAgent;
	}
	
	protected abstract ApiResponse newResponse();
	
	/**
	 * A non-null key turns on saving successful replies under that key; useCache also allows
	 * falling back to the saved copy when a call fails.
	 */
	public void setCache(String key, boolean useCache) {
		this.cacheKey = key;
		this.useCache = useCache;
	}
	
	/**
	 * Network and parse failures are not thrown; the caller checks hasError on the result. T is an
	 * unchecked cast, so asking for a type other than the one newResponse creates fails at the
	 * caller with ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	public <T extends ApiResponse> T execute() {			
		ApiResponse response = newResponse();
		JsonNode json = null;
		Exception hitException = null;
		
		if (requestCount < Integer.MAX_VALUE) {
			requestCount++;
		}
		// For example, the third call logs with the prefix "[3] ".
		String requestLogTag = "[" + requestCount + "] ";
		
		// With no network nothing is sent: NoConnectionException becomes the error and json stays
		// null, so the cache fallback below can still apply.
		if (!CommonUtils.isNetworkAvailable(context)) {
			hitException = new NoConnectionException(this);
		} else {		
			HttpRequest request;
			
			switch(method) {
			case GET:
				request = Unirest.get(url);
				break;
			case PUT:
				request = Unirest.put(url);
				break;
			case DELETE:
				request = Unirest.delete(url);
				break;
			// POST is the default branch and the only one that attaches params, as form fields;
			// GET, PUT and DELETE send none.
			default:
				HttpRequestWithBody postRequest = Unirest.post(url);
				if (params != null) {
					postRequest.fields(params.values);
				}
				request = postRequest;
			}
					
			if (username != null && password != null) {
				request.basicAuth(username, password);
			}
			
			if (userAgent != null){
				// Changes User-Agent header.
				request.header("user-agent", userAgent);
			}
			
			if (headers != null) {
				for (String key : headers.keySet()) {
					request.header(key, headers.get(key));
				}
			}
			
			String paramsStr = (params == null) ? null : params.toString();
			Logger.debug("UniRestJsonApiClient", requestLogTag + "Call: " + url + " : " + paramsStr);
			
			responseBody = null;
			
			try {
				HttpResponse<String> stringResponse = request.asString();				
				responseBody = stringResponse.getBody();
				Logger.debug("UniRestJsonApiClient", requestLogTag + "Response: " + responseBody);
			}
			catch (Exception e) {
				hitException = e;
				Logger.warn("UniRestJsonApiClient", requestLogTag + "Post request as string failed");
			}
			
			// Parse JSON			
			try {		
					
				// A null body, which means the send failed, gives null json, and that null still
				// reaches parse below.
				json = responseBody == null ? null : new JsonNode(responseBody);				
				
			} catch (Exception e) {
				if (hitException == null) {
					hitException = e;					
				}
				
				Logger.warn("UniRestJsonApiClient", requestLogTag + "JsonNode from string failed");
				json = null;				
			}
			
			// parse also gets null json, so subclasses must accept it; a failure here becomes the
			// error only if nothing failed earlier.
			try {
				response.parse(json);
			} catch (Exception e) {
				if (hitException == null) {
					hitException = e;					
				}
				Logger.logError("UniRestJsonApiClient", requestLogTag + "Parse response failed", e);
			}							
		}
		
		if (hitException != null) {	
			Logger.debug("UniRestJsonApiClient", requestLogTag + "hitException String: " + errorMessage(hitException));
			Logger.logErrorWhen("UniRestJsonApiClient", requestLogTag + "hitException: " + hitException.getMessage(), hitException, false);
			
		}
				
		if (response == null || json == null) {
			if (json == null){
				Logger.warn("UniRestJsonApiClient", requestLogTag + "Null JSON");
			}
			if (response == null){
				Logger.warn("UniRestJsonApiClient", requestLogTag + "Null Response");
			}
		} else if (response.hasError()) {
				Logger.warn("UniRestJsonApiClient", requestLogTag + "Error Response");
		}
		
		// Example: with a key set and a reply that parsed without error, the JSON text is saved.
		// If the send timed out instead and useCache is true, a fresh response is parsed from the
		// saved text, marked fromCache, given the first response's error text as cachedError, and
		// the error is cleared.
		if (cacheKey != null) {
			if (json != null && response != null && hitException == null) {
				if (!response.hasError()) {
					ResponseCache.put(context, cacheKey, json.toString());
				}
			} else if (useCache) {
				String cacheStr = ResponseCache.get(context, cacheKey);
				if (cacheStr != null) {
					try {
						// The error text is read before response is replaced, because the new
						// response has no error set.
						String cacheError = response != null ? response.describeError(context) : null;
						response = newResponse();
						response.parse(new JsonNode(cacheStr));
						response.fromCache = true;
						response.cachedError = cacheError;
						hitException = null;
					} catch (Exception e) {
						hitException = e;
						e.printStackTrace();
					}
				}
			}
		}
		
		// The error is attached last, so a cache fallback that cleared hitException leaves the
		// returned response without an error.
		if (response != null && hitException != null) {			
			response.setError(hitException);
		}
		
		return (T) response;
	}	
	
	/**
	 * ApiTask's doInBackground calls execute, and its onPostExecute passes the result to callback;
	 * fetch ignores the single null argument.
	 */
	public <T extends ApiResponse> void executeAsync(ResponseCallback<T> callback) {
		ApiTask task = new ApiTask(this, callback);
		task.executeParallel(new Void[] { null });
	}
	
	/**
	 * Maps a failure to short user-facing text by walking the cause chain until a known type
	 * matches; it returns null if nothing in the chain is recognised. The timeout and no-response
	 * classes are checked in both the Apache and the com.mashape.relocation packages.
	 */
	String errorMessage(Throwable e) {
		String message = null;
		if (e instanceof NoConnectionException) {
			message = "No Internet Connection Found";
		} else if (e instanceof UnknownHostException) {
			message = "Could Not Connect to Server";
		} else if (e instanceof ConnectTimeoutException || e instanceof com.mashape.relocation.conn.ConnectTimeoutException) {
			message = "Connection Timed Out";
		} else if (e instanceof NoHttpResponseException || e instanceof com.mashape.relocation.NoHttpResponseException || e instanceof SocketTimeoutException) {
			message = "Could not connect to server";
		}
		if (message == null && e.getCause() != null){
			message = errorMessage(e.getCause());
		}
		return message;
	}
	
	/**
	 * The map is created on first use; putting a key again replaces its earlier value.
	 */
	public void addHeader(String key, String val) {
		if (headers == null) {
			headers = new HashMap<String, String>();
		}
		headers.put(key, val);
	}
	
}
