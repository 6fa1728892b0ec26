/*
 * Error that execute records when no network is available, before anything is sent.
 */
package com.zenrirex.api;

public class NoConnectionException extends Exception {

	final ApiRequest request;
	
	public NoConnectionException(ApiRequest request) {
		super();
		this.request = request;
	}
	
	
}
