package com.zenrirex.login;

/**
 * Receives the end of a sign-in.
 */
public interface LoginListener {
	/**
	 * The sign-in was closed without credentials.
	 */
	void onDismissed();

	/**
	 * The sign-in gave an access token.
	 */
	void onCredentials(String accessToken);
}
