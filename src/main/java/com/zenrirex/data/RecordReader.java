/*
 * Typed accessors that let records load the same way from a cursor or from JSON, with null marking
 * a value that is unavailable.
 */
package com.zenrirex.data;

public abstract class RecordReader {
    public abstract String getString(String key);
    public abstract Integer getInteger(String key);
    public abstract Boolean getBoolean(String key);
    public abstract Double getDouble(String key);

    /**
     * A null result from getBoolean falls back to defValue.
     */
    public boolean getBooleanOrDefault(String key, boolean defValue) {
        Boolean value = getBoolean(key);
        return value == null ? defValue : value;
    }
}
