/*
 * Reads named columns from the cursor's current row, so the cursor must already be positioned on a
 * row.
 */
package com.zenrirex.data;

import android.database.Cursor;

import com.zenrirex.util.CommonUtils;

public class CursorRecordReader extends RecordReader {
    private Cursor cursor;

    public CursorRecordReader(Cursor cursor) {
        this.cursor = cursor;
    }

    @Override
    public String getString(String key) {
        String value;

        // -1 means the cursor has no such column, which gives null rather than an error; every
        // getter here follows the same rule.
        int index = cursor.getColumnIndex(key);

        if(index == -1) {
            value = null;
        } else {
            value = cursor.getString(index);
        }

        return value;
    }

    @Override
    public Integer getInteger(String key) {
        Integer value;

        int index = cursor.getColumnIndex(key);

        if(index == -1) {
            value = null;
        } else {
            value = cursor.getInt(index);
        }

        return value;
    }

    @Override
    public Boolean getBoolean(String key) {
        Boolean value;

        // Booleans are read as text. "true", "1" and "Y" give true, any other text such as "0" or
        // "false" gives false, and a missing column gives null.
        String strVal = getString(key);

        if(strVal == null) {
            value = null;
        } else {
            value = CommonUtils.areEqual(strVal, "true") || CommonUtils.areEqual(strVal, "1") || CommonUtils.areEqual(strVal, "Y");
        }

        return value;
    }

    @Override
    public Double getDouble(String key) {
        Double value;

        int index = cursor.getColumnIndex(key);

        if(index == -1) {
            value = null;
        } else {
            value = cursor.getDouble(index);
        }

        return value;
    }
}
