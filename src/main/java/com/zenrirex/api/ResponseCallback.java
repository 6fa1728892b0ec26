/*
 * Receives the ApiResponse once the task started by executeAsync finishes.
 */
package com.zenrirex.api;

public interface ResponseCallback<T extends ApiResponse> {
	public void onResponse(T response);
}
