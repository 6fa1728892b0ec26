/*
 * Searches the GeoNames web service in the background and hands the found locations to a callback.
 * doInBackground tries each query string in turn and returns the first list that has entries.
 * onPostExecute then calls onSuccess with that list, or onEmpty when the result is null or empty.
 * Any exception, whether from the network or from the JSON, is printed, ends the search and yields
 * null.
 */
package com.zenrirex.siddurlib.settings;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

import com.zenrirex.location.LocationInfo;
import com.zenrirex.util.ParallelAsyncTask;

final class GeonamesSearchTask extends ParallelAsyncTask<Void, Void, List<LocationInfo>>
{
	final String[] queries;
	final String countryBias;
	final String language;
	final ResultCallback callback;

	GeonamesSearchTask(String[] query, String countryBias, String language, ResultCallback callback)
	{
		queries = query;
		this.countryBias = countryBias;
		this.language = language;
		this.callback = callback;
	}
	
	protected List<LocationInfo> queryGeonames(Void... params)
	{
        try
        {
        	HttpResponse response = null;
        	
        	// Queries are tried in order; a later query is sent only when every earlier one
        	// produced no entries.
        	for (String query : queries)
        	{
        		String encodedQuery = URLEncoder.encode(query, "UTF-8");
				String uri = "http://api.geonames.org/search?q="+ encodedQuery + "&countryBias=" + countryBias + "&maxRows=20&style=FULL&lang=" + language + "&username=YOUR_GEONAMES_USERNAME&type=json";
				HttpClient client = new DefaultHttpClient();
				HttpGet getRequest = new HttpGet(uri);
				JSONObject jsonResponse;
				try
				{
					response = client.execute(getRequest);
					jsonResponse = new JSONObject(EntityUtils.toString(response.getEntity()));
				}
				finally
				{
					// Runs even when execute or parsing throws, so the connection is released on
					// every path.
					client.getConnectionManager().shutdown();
				}
				// A response without a geonames array throws JSONException. The outer catch takes
				// it, and the remaining queries are never sent.
				JSONArray locationArray = jsonResponse.getJSONArray("geonames");
				List<LocationInfo> result = new ArrayList<LocationInfo>();
				for (int i=0; i<locationArray.length(); i++)
				{
					JSONObject o = locationArray.getJSONObject(i);
					
					// Entries with country code PS and toponym East Jerusalem are left out of the
					// list.
					if (o.optString("countryCode").equals("PS") && o.optString("toponymName").equals("East Jerusalem"))
						continue;
					
					LocationInfo location = new LocationInfo();
					location.fillFromGeonames(o);
					if (location!=null)
						result.add(location);
				}
				if (result.size()>0)
					return result;
        	}
        }
        catch(Exception ex)
        {
        	ex.printStackTrace();
        }
        
        return null;
	}
	
	@Override
	protected List<LocationInfo> doInBackground(Void... params) 
	{
		return queryGeonames(params);
	}   
	
	@Override
    protected void onPostExecute(List<LocationInfo> locations) 
	{
        deliverResult(locations);
    }
	
	/**
	 * A null and an empty list both lead to onEmpty, so callers never receive an empty result
	 * through onSuccess.
	 */
	protected void deliverResult(List<LocationInfo> result)
	{
		if (result!=null && result.size()>0)
			this.callback.onSuccess(result);
		else
			this.callback.onEmpty();
	}

}
