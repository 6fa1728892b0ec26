/*
 * Adapts an ApiRequest to ParallelAsyncTask: doInBackground calls fetch, which runs the request's
 * execute, and onPostExecute passes the ApiResponse to deliver, which calls the callback when one
 * was given.
 */
package com.zenrirex.api;

import com.zenrirex.util.ParallelAsyncTask;

class ApiTask extends ParallelAsyncTask {
		
	final ApiRequest request;
	final ResponseCallback callback;
	
	ApiTask(ApiRequest request, ResponseCallback callback) {
		super();
		this.request = request;
		this.callback = callback;
	}
	
	protected ApiResponse fetch(Void... params) {
		return request.execute();
	}
	
	protected void deliver(ApiResponse response) {
		if (callback != null)
			callback.onResponse(response);		
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return fetch((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object obj) {
		deliver((ApiResponse) obj);
	}
}
