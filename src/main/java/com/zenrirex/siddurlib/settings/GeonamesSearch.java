/*
 * Starts a GeonamesSearchTask with executeParallel and returns the running AsyncTask; the outcome
 * reaches callback on completion.
 */
package com.zenrirex.siddurlib.settings;

import android.os.AsyncTask;

import com.zenrirex.location.LocationInfo;

import java.util.List;

public class GeonamesSearch
{
	public static String logTag = "DEBUG - WebService";
	
    public static AsyncTask<Void, Void, List<LocationInfo>> searchGeonames(String[] query, String countryBias, String language, ResultCallback<List<LocationInfo>> callback)
    {
       return new GeonamesSearchTask(query, countryBias, language, callback).executeParallel(new Void[]{null});
    }	
}
