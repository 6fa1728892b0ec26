/*
 * An ApiRequest whose response objects are ServiceResponse instances, because newResponse() builds
 * one bound to this call.
 */
package com.lorlazo.app.webservice;

import android.content.Context;

import com.zenrirex.api.ApiRequest;
import com.zenrirex.api.ApiResponse;
import com.zenrirex.api.RequestParams;

public class ServiceCall extends ApiRequest {

	public ServiceCall(Context ctx, String method, RequestParams params) {
		super(ctx, method, params);
	}
	
	@Override
	protected ApiResponse newResponse() {
		return new ServiceResponse(this);
	}
}
