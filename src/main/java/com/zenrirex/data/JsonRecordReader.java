/*
 * Reads record fields from a JSONObject. A missing key or a JSON null gives null, and for numbers
 * so does a value that cannot be converted.
 */
package com.zenrirex.data;

import com.zenrirex.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRecordReader extends RecordReader {
    private JSONObject json;

    public JsonRecordReader(JSONObject json) {
        this.json = json;
    }

    @Override
    public String getString(String key) {
        String value;

        // isNull is true both for a missing key and for an explicit JSON null, so both yield null
        // here.
        if(json.isNull(key)) {
            value = null;
        } else {
            value = json.optString(key);
        }

        return value;
    }

    @Override
    public Integer getInteger(String key) {
        Integer value;

        if(json.isNull(key)) {
            value = null;
        } else try {
            // getInt converts numeric strings too, so "12" gives 12, while "abc" throws and yields
            // null.
            value = json.getInt(key);
        } catch (JSONException x) {
            value = null;
        }

        return value;
    }

    @Override
    public Boolean getBoolean(String key) {
        Boolean value;

        if(json.isNull(key)) {
            value = null;
        } else {
            // A JSON true is turned into the text "true" and matches like the strings below. A
            // value such as "N" or 0 gives false.
            String strVal = getString(key);

            if(strVal == null) {
                value = null;
            } else {
                value = CommonUtils.areEqual(strVal, "true") || CommonUtils.areEqual(strVal, "1") || CommonUtils.areEqual(strVal, "Y");
            }

            if(value == null) {
                try {
                    value = json.getBoolean(key);
                } catch (JSONException x) {
                    value = null;
                }
            }

            if(value == null) {
                value = false;
            }
        }

        return value;
    }

    @Override
    public Double getDouble(String key) {
        Double value;

        if(json.isNull(key)) {
            value = null;
        } else try {
            value = json.getDouble(key);
        } catch (JSONException x) {
            value = null;
        }

        return value;
    }

    /**
     * optJSONObject gives null when the key is missing or its value is not an object.
     */
    public JSONObject getJsonObject(String key) {
        return json.optJSONObject(key);
    }
}
