/*
 * Holds the app's configuration record. load() lets the base class read first, then fills the
 * plain fields from the JSON reader's keys and builds the nested SiteInfo from the "site" object.
 * With any other reader type, only the base class fields are loaded.
 */
package com.lorlazo.app.settings;

import com.zenrirex.data.BaseRecord;
import com.zenrirex.data.JsonRecordReader;
import com.zenrirex.data.RecordReader;

import java.io.Serializable;

public class AppConfig extends BaseRecord implements Serializable {
	public String token;
	public SiteInfo site;
	public String nav;
	public String donateUrl;
	public Boolean isLoggedIn;
	public String extUrl;

	@Override
	protected void load(RecordReader reader) {
		super.load(reader);
		
		if(reader instanceof JsonRecordReader) {
			JsonRecordReader json = (JsonRecordReader)reader;
			
			token = json.getString("token");
			nav = json.getString("nav");
			donateUrl = json.getString("donate_url");
			isLoggedIn = json.getBoolean("is_logged_in");
			extUrl = json.getString("ext_url");
			site = SiteInfo.fromJson(SiteInfo.class, json.getJsonObject("site"));
		}
	}
}
