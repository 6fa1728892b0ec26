/*
 * Holds form fields for a POST call and renders them for logs with the values of flagged keys
 * masked. Values are stored as strings, and put ignores null keys and, for strings, null values.
 */
package com.zenrirex.api;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RequestParams implements Serializable {

	/**
	 * Package-private so that ApiRequest can pass it straight to Unirest's fields; a later put
	 * with the same key replaces the value.
	 */
	HashMap<String, Object> values = new HashMap<String, Object>();
	private HashMap<String, Boolean> privateKeys = new HashMap<String, Boolean>();
	private boolean secure = false;
	
	public RequestParams() {
		
	}
	
	public void put(String key, int value) {
		if (key != null) {
			values.put(key, Integer.toString(value));
		}
	}
	
	public void put(String key, String value) {
		put(key, value, false);
	}
	
	/**
	 * pii marks the key so that toString prints *PRIVATE_DATA* instead of its value; the mark
	 * stays even if the key is put again later with pii false.
	 */
	public void put(String key, String value, boolean pii) {
		if (key != null && value != null){
			if (pii){
				privateKeys.put(key, true);
			}
			values.put(key, value);
		}
	}

	public boolean isSecure() {
		return secure;
	}
	
	/**
	 * Example: id=7 and a pii key token print as {id=7, token=*PRIVATE_DATA*}, in HashMap order;
	 * an empty map prints {}.
	 */
	public String toString() {
		Iterator<Map.Entry<String, Object>> i = values.entrySet().iterator();
        if (!i.hasNext())
            return "{}";

        StringBuilder sb = new StringBuilder();
        sb.append('{');
        for (;;) {
            Map.Entry<String, Object> e = i.next();
            String key = e.getKey();
            Object value = e.getValue();
            sb.append(key);            
            sb.append('=');
                        
            // May place in log
            if (isPrivate(key)){
            	sb.append("*PRIVATE_DATA*");
            } else {
            	sb.append(value);
            }
            
            if (! i.hasNext())
                return sb.append('}').toString();
            sb.append(", ");
        }		
	}
	
	/**
	 * Keys that were never marked count as not private.
	 */
	public boolean isPrivate(String key){
		return privateKeys.get(key) != null && privateKeys.get(key);
	}
}
