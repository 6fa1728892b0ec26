/*
 * Maps a record between database rows or JSON and ContentValues, and saves it through a content
 * provider. Subclasses override load, which reads fields through a RecordReader wrapped around a
 * cursor or JSON, and toContentValues, which adds to the base values that hold the row id.
 * fromJson and fromCursor build an instance with its no-argument constructor and then load it,
 * returning null for null input or on any failure. upsertByColumn looks for an existing row that
 * matches one column, then either updates it or inserts and keeps the new id.
 */
package com.zenrirex.data;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.BaseColumns;

import com.zenrirex.util.Logger;

import org.json.JSONObject;

public abstract class BaseRecord {
    /**
     * Null until it is read from an _id column or set by an insert. loadFromJson clears it, so a
     * record loaded from JSON is inserted as a new row on its next save.
     */
    public Integer rowId;

    protected BaseRecord() {
    }

    protected void load(RecordReader reader) {
    }

    protected void loadFromCursor(Cursor cursor) {
        int rowIdIndex = cursor.getColumnIndex(BaseColumns._ID);

        // getColumnIndex returns -1 when the cursor has no _id column, and rowId then keeps its
        // earlier value.
        if(rowIdIndex != -1) {
            rowId = cursor.getInt(rowIdIndex);
        }

        load(new CursorRecordReader(cursor));
    }

    protected void loadFromJson(JSONObject json) {
        rowId = null;
        load(new JsonRecordReader(json));
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();

        if(rowId != null) {
            values.put(BaseColumns._ID, rowId);
        }

        return values;
    }

    public final void saveTo(Context context, Uri uri) {
        upsertByColumn(context, uri, BaseColumns._ID);
    }

    public final void upsertByColumn(Context context, Uri uri, String column) {
        ContentValues values = toContentValues();
        String value = values.getAsString(column);
        Cursor cursor;
        int count;

        // With no value for the column there is nothing to match, so the record is inserted;
        // saveTo reaches this branch when rowId is null.
        if(value != null) {
            String[] projection = {column};
            String selection = column + " = ?";
            String[] selectionArgs = {value};

            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);

            count = cursor.getCount();

            cursor.close();

            if(count == 0) {
                // parseId reads the id from the last segment of the returned row URI, and the
                // result is narrowed to int.
                rowId = (int) ContentUris.parseId(context.getContentResolver().insert(uri, values));
            } else {
                context.getContentResolver().update(uri, values, selection, selectionArgs);
            }
        } else {
            rowId = (int) ContentUris.parseId(context.getContentResolver().insert(uri, values));
        }
    }

    public static <T extends BaseRecord> T fromJson(Class<T> type, JSONObject json) {
        T entity;

        if(json == null) {
            entity = null;
        } else try {
            entity = type.newInstance();
            entity.loadFromJson(json);
        } catch(Exception x) {
            Logger.logError("RBBaseType", x);
            entity = null;
        }

        return entity;
    }

    public static <T extends BaseRecord> T fromCursor(Class<T> type, Cursor cursor) {
        T entity;

        if(cursor == null) {
            entity = null;
        } else try {
            entity = type.newInstance();
            entity.loadFromCursor(cursor);
        } catch(Exception x) {
            Logger.logError("RBBaseType", x);
            entity = null;
        }

        return entity;
    }
}
