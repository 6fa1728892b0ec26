/*
 * Closes the client's web page fragment when run, skipping back through the web view history.
 */
package com.lorlazo.app;

class BackRunnable implements Runnable {
	final PageWebViewClient client;

	BackRunnable(PageWebViewClient client) {
		this.client = client;
	}

	@Override
	public void run() {
		client.fragment.closePage();
	}
}
