/*
 * Holds one saved or detected location and converts it between device location data, a geocoding
 * search result, a synced JSON form and database columns. The Location/Address constructor builds
 * an automatic, non-editable entry. fillFromGeonames builds an editable entry from a search
 * result. load picks JSON keys or database column names according to the reader's type.
 * toContentValues writes the same columns that the cursor branch of load reads back.
 */
package com.zenrirex.location;

import android.content.ContentValues;
import android.content.Context;
import android.location.Address;
import android.location.Location;

import com.zenrirex.data.BaseRecord;
import com.zenrirex.data.JsonRecordReader;
import com.zenrirex.data.RecordReader;
import com.zenrirex.siddurlib.Preferences;
import com.zenrirex.siddurlib.ResourceIds;
import com.zenrirex.util.CommonUtils;

import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class LocationInfo extends BaseRecord implements Serializable {
    public Boolean canEdit;
    public Integer candleLightingOffset;
    public String city;
    public String countryCode;
    public Double elevation;
    public Boolean inIsrael;
    public Double latitude;
    public Double longitude;
    public String name;
    public Integer sortOrder;
    public String state;
    public String timeZone;
    public String zip;
    public Boolean isAuto;
    public String dateModified;
    /**
     * Comes from the JSON "id" key or the GUID column. It is null for entries built by the
     * constructor or by fillFromGeonames.
     */
    public String guid;
    public Boolean isDeleted;
    /**
     * Set to false on every path except a cursor load, which reads the stored flag.
     */
    public Boolean syncStatus;

    public LocationInfo() {
    }

    public LocationInfo(Context context, Location location, List<Address> addresses, boolean isSearching) {
        // The name comes from the first address when there is one. Otherwise it is a "current
        // location" string when coordinates are known, or else a searching or not-found message
        // chosen by isSearching.
        if(addresses != null && addresses.size() > 0) {
            name = LocationTracker.formatAddress(addresses.get(0));
            countryCode =  addresses.get(0).getCountryCode();
            zip = addresses.get(0).getPostalCode();
            // An address without a country code leaves inIsrael null, and toContentValues then
            // stores it as 0.
            if(addresses.get(0).getCountryCode() != null) {
                inIsrael = addresses.get(0).getCountryCode().equals("IL");
            }
        } else if(location != null) {
            name = context.getString(ResourceIds.current_location);
            countryCode = null;
            zip = null;
            inIsrael = false;
        } else {
            if(isSearching) {
                name = context.getString(ResourceIds.searching_for_location);
            } else {
                name = context.getString(ResourceIds.no_location_found);
            }

            countryCode = null;
            zip = null;
            inIsrael = false;
        }

        city = null;
        state = null;

        if(location != null) {
            elevation = location.getAltitude();
            latitude = location.getLatitude();
            longitude = location.getLongitude();
        } else {
            elevation = null;
            latitude = null;
            longitude = null;
        }

        // The offset comes from preferences here, while fillFromGeonames sets place-based values
        // instead.
        candleLightingOffset = Preferences.getCandleLightingOffset(context);
        // The time zone is the device's current default, not one derived from the coordinates.
        timeZone = Calendar.getInstance().getTimeZone().getID();

        // These flags mark a device-detected entry that the user cannot edit.
        isAuto = true;
        canEdit = false;
        guid = null;
        dateModified = null;
        isDeleted = false;
        syncStatus = false;
    }

    @Override
    protected void load(RecordReader reader) {
        super.load(reader);

        // The JSON form uses snake_case keys, "Y" flags and "altitude" for elevation. It always
        // marks the entry editable, non-automatic and unsynced, and it leaves city, state, zip,
        // countryCode and sortOrder unchanged.
        if(reader instanceof JsonRecordReader) {
            name = reader.getString("name");
            elevation = reader.getDouble("altitude");
            timeZone = reader.getString("time_zone");
            latitude = reader.getDouble("latitude");
            longitude = reader.getDouble("longitude");
            inIsrael = CommonUtils.areEqual(reader.getString("in_israel"), "Y");
            candleLightingOffset = reader.getInteger("candle_lighting_offset");
            isAuto = false;
            canEdit = true;
            guid = reader.getString("id");
            dateModified = reader.getString("date_modified");
            isDeleted = CommonUtils.areEqual(reader.getString("is_deleted"), "Y");
            syncStatus = false;
        } else {
            name = reader.getString("name");
            city = reader.getString("city");
            state  = reader.getString("state");
            zip = reader.getString("zip");
            countryCode = reader.getString("country");
            elevation = reader.getDouble("elevation");
            timeZone = reader.getString("timeZone");
            latitude = reader.getDouble("latitude");
            longitude = reader.getDouble("longitude");
            inIsrael = reader.getBooleanOrDefault("inIsrael", false);
            candleLightingOffset = reader.getInteger("candleLightingOffset");
            isAuto = reader.getBooleanOrDefault("isAuto", false);
            canEdit = reader.getBooleanOrDefault("canEdit", true);
            sortOrder = reader.getInteger("sort_order");
            guid = reader.getString("GUID");
            dateModified = reader.getString("dateModified");
            isDeleted = reader.getBooleanOrDefault("isDeleted", false);
            syncStatus = reader.getBooleanOrDefault("syncStatus", false);
        }
    }

    /**
     * These locals shadow the fields of the same names, so only name receives them, and the city,
     * state, zip and countryCode fields keep their earlier values.
     */
    public void fillFromGeonames(JSONObject json) {
        String city = json.optString("name");
        String state = json.optString("adminCode1");
        String zip = json.optString("zip");
        String countryCode = json.optString("countryCode");

        // A missing elevation, lat or lng becomes 0.
        elevation = json.optDouble("elevation", 0d);
        JSONObject timezone = json.optJSONObject("timezone");
        // A result without a timezone object leaves timeZone null.
        timeZone = timezone == null ? null : timezone.optString("timeZoneId");
        latitude = json.optDouble("lat", 0d);
        longitude = json.optDouble("lng", 0d);

        // optString gives "" for a missing key, so city is never null here. The rename lets the
        // Jerusalem check below match.
        if(city.equals("West Jerusalem")) {
            city = "Jerusalem";
        }

        // The name joins the non-empty parts with spaces. For example, name "Haifa", adminCode1
        // "06", an empty zip and countryCode "IL" give "Haifa 06 IL", inIsrael true and offset 18.
        name = "";

        if(city != null && city.length() > 0) {
            if(name.length() > 0) {
                name += " ";
            }
            name += city;
        }

        if(state != null && state.length() > 0) {
            if(name.length() > 0) {
                name += " ";
            }
            name += state;
        }

        if(zip != null && zip.length() > 0) {
            if(name.length() > 0) {
                name += " ";
            }
            name += zip;
        }

        // With no country code, inIsrael and candleLightingOffset keep their earlier values.
        if(countryCode != null && countryCode.length() > 0) {
            if(name.length() > 0) {
                name += " ";
            }
            name += countryCode;

            inIsrael = countryCode.equals("IL");

            // Jerusalem gets its own candle lighting offset and a fixed elevation
            if(inIsrael.booleanValue() && city != null && city.equals("Jerusalem")) {
                candleLightingOffset = 40;
                elevation = 800d;
            } else {
                // 18 applies to every other place that has a country code, including the rest of
                // Israel.
                candleLightingOffset = 18;
            }
        }

        isAuto = false;
        canEdit = true;
        guid = null;
        dateModified = null;
        isDeleted = false;
        syncStatus = false;
    }

    @Override
    public ContentValues toContentValues() {
        // The base adds _id when rowId is set, which is the column saveTo matches on.
        ContentValues values = super.toContentValues();

        values.put("name", name);
        values.put("city", city);
        values.put("state", state);
        values.put("zip", zip);
        values.put("country", countryCode);
        values.put("elevation", elevation);
        values.put("timeZone", timeZone);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        // inIsrael is stored as 1 or 0, and unset as 0. CursorRecordReader reads "1" as true, so the
        // value round-trips.
        values.put("inIsrael", Boolean.TRUE.equals(inIsrael) ? 1 : 0);
        values.put("candleLightingOffset", candleLightingOffset);
        // Null flags are stored as null and read back by getBooleanOrDefault as their defaults.
        values.put("isAuto", isAuto);
        values.put("canEdit", canEdit);

        // Leaving sort_order out when it is null keeps an update from overwriting the stored
        // order.
        if(sortOrder != null) {
            values.put("sort_order", sortOrder);
        }

        values.put("GUID", guid);
        values.put("dateModified", dateModified);
        values.put("isDeleted", isDeleted);
        values.put("syncStatus", syncStatus);
        return values;
    }
}
