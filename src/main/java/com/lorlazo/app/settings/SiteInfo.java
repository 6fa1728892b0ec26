/*
 * A record describing a site: its name, address, contact details, location, timing settings,
 * sponsor and message links, and beacon identifiers. load() lets the base class read first, then
 * copies each snake_case key into the matching camelCase field.
 */
package com.lorlazo.app.settings;

import com.zenrirex.data.BaseRecord;
import com.zenrirex.data.RecordReader;

import java.io.Serializable;

public class SiteInfo extends BaseRecord implements Serializable {
	public String name;
	public String address1;
	public String address2;
	public String city;
	public String state;
	public String zip;
	public String country;
	public String phone;
	public String email;
	public String url;
	public String timezone;
	/**
	 * Latitude, longitude and elevation are kept as strings, as read, with no numeric parsing or
	 * range check.
	 */
	public String latitude;
	public String longitude;
	public String elevation;
	/**
	 * The offset and formula fields are also kept as raw strings, so any arithmetic on them needs
	 * the caller to parse them first.
	 */
	public String candlelightingOffset;
	public String havdalahOffset;
	public String siteSponsor;
	public String siteSponsorLink;
	public String appMessage;
	public String appMessageLink;
	public String fbAppId;
	public String currencySymbol;
	public String beaconUdid;
	public String beaconMajor;
	public String beaconMinor;
	public String tzaisFormula;
	public String alosFormula;
	public String earliestTallisOffset;
	/**
	 * This flag is stored as the raw string from the reader, not as a Boolean, so callers must
	 * interpret its text themselves.
	 */
	public String isAshkenazis;
	public String donatePageText;

	@Override
	protected void load(RecordReader reader) {
		// The base class loads its own state before the fields below are assigned.
		super.load(reader);
		
		// Unlike AppConfig, every value is read through the generic RecordReader interface, so
		// this load does not depend on the reader being JSON-backed.
		this.name = reader.getString("name");
		this.address1 = reader.getString("address1");
		this.address2 = reader.getString("address2");
		this.city = reader.getString("city");
		this.state = reader.getString("state");
		this.zip = reader.getString("zip");
		this.country = reader.getString("country");
		this.phone = reader.getString("phone");
		this.email = reader.getString("email");
		this.url = reader.getString("url");
		this.timezone = reader.getString("timezone");
		this.latitude = reader.getString("latitude");
		this.longitude = reader.getString("longitude");
		this.elevation = reader.getString("elevation");
		this.candlelightingOffset = reader.getString("candlelighting_offset");
		this.havdalahOffset = reader.getString("havdalah_offset");
		this.siteSponsor = reader.getString("site_sponsor");
		this.siteSponsorLink = reader.getString("site_sponsor_link");
		this.appMessage = reader.getString("app_message");
		this.appMessageLink = reader.getString("app_message_link");
		this.fbAppId = reader.getString("fb_app_id");
		this.currencySymbol = reader.getString("currency_symbol");
		this.beaconUdid = reader.getString("beacon_udid");
		this.beaconMajor = reader.getString("beacon_major");
		this.beaconMinor = reader.getString("beacon_minor");
		this.tzaisFormula = reader.getString("tzais_formula");
		this.alosFormula = reader.getString("alos_formula");
		this.earliestTallisOffset = reader.getString("earliest_tallis_offset");
		this.isAshkenazis= reader.getString("is_ashkenazis");
		this.donatePageText= reader.getString("donate_page_text");
	}
}
