/*
 * Reports the two outcomes of an asynchronous lookup: a result, or nothing usable.
 */
package com.zenrirex.siddurlib.settings;

public interface ResultCallback<T> 
{
	void onSuccess(T result);
	void onEmpty();
}
