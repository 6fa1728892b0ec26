/*
 * Receives a login access token, shows the loading indicator and sends the token to the web
 * service. The reply goes to LoginResponseCallback, and a dismissed login does nothing.
 */
package com.lorlazo.app;

import com.zenrirex.login.LoginListener;
import com.lorlazo.app.webservice.WebService;

class LoginCallback implements LoginListener {
	final PageWebViewClient webClient;

	LoginCallback(PageWebViewClient webClient) {
		this.webClient = webClient;
	}

	@Override
	public void onDismissed() {
	}

	@Override
	public void onCredentials(String accessToken) {
		webClient.fragment.mainActivity.showLoading();
		WebService
				.sendFacebookToken(webClient.fragment.mainActivity, accessToken)
				.executeAsync(new LoginResponseCallback(this));
	}
}
