/*
 * Base for parsed replies: execute creates one per call, passes the JSON to parse, then records
 * any failure with setError; fromCache and cachedError mark a reply rebuilt from ResponseCache.
 */
package com.zenrirex.api;

import android.content.Context;

import com.mashape.unirest.http.JsonNode;

public abstract class ApiResponse {

	final ApiRequest request;
	private Exception error;
	
	boolean fromCache;
	String cachedError;
	
	public ApiResponse(ApiRequest request) {
		this.request = request;
	}
	
	public boolean hasError() {
		return (error != null);
	}
		
	public String describeError(Context context) {
		return error != null ? request.errorMessage(error) : null;
	}
	
	public void setError(Exception error) {
		this.error = error;		
	}

	public abstract void parse(JsonNode json);
}
