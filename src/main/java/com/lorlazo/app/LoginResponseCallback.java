/*
 * Handles the web service reply to a login token by hiding the loading indicator and then showing
 * an error or reloading the page fragment's start URL.
 */
package com.lorlazo.app;

import com.zenrirex.api.ResponseCallback;
import com.lorlazo.app.webservice.ServiceResponse;

class LoginResponseCallback implements ResponseCallback<ServiceResponse> {
	final LoginCallback callback;

	LoginResponseCallback(LoginCallback callback) {
		this.callback = callback;
	}

	@Override
	public void onResponse(ServiceResponse response) {
		callback.webClient.fragment.mainActivity.hideLoading();

		// optBoolean gives false when login_status is missing, so a reply without that field
		// counts as a failure, as does a null or error reply.
		if (response == null || response.hasError()
				|| response.getJson() == null
				|| !response.getJson().optBoolean("login_status")) {
			callback.webClient.fragment.mainActivity.showError(response);
		} else {
			callback.webClient.fragment.loadStartUrl();
		}
	}
}
