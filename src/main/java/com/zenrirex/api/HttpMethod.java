/*
 * HTTP verbs for ApiRequest; only POST sends params.
 */
package com.zenrirex.api;

public enum HttpMethod {
	POST,
	GET,
	PUT,
	DELETE,
}
