/*
 * Keeps one process-wide base URL, set through a static setter.
 */
package com.zenrirex.siddurlib.settings;

public class ConfigHolder
{
	private static String baseUrl;
	
	public static void setBaseUrl(String url)
	{
		baseUrl = url;
	}
}
