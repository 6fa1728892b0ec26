/*
 * A serializable, cursor-only record base. fromCursor builds an instance by reflection, copies the
 * _id column into rowId when the cursor has one, and passes a CursorHolder to load so subclasses
 * can read their columns. It returns null for a null cursor or on any failure, after printing the
 * stack trace.
 */
package com.zenrirex.data;

import android.database.Cursor;
import android.provider.BaseColumns;

import java.io.Serializable;

public abstract class CursorEntity implements Serializable {
    public Integer rowId;

    protected CursorEntity() {
    }

    protected void load(Holder holder) {
    }

    protected void loadFromCursor(Cursor cursor) {
        int rowIdIndex = cursor.getColumnIndex(BaseColumns._ID);

        if(rowIdIndex != -1) {
            rowId = cursor.getInt(rowIdIndex);
        }

        load(new CursorHolder(cursor));
    }

    public static <T extends CursorEntity> T fromCursor(Class<T> type, Cursor cursor) {
        T entity;

        if(cursor == null) {
            entity = null;
        } else try {
            entity = type.newInstance();
            entity.loadFromCursor(cursor);
        } catch(Exception x) {
            x.printStackTrace();
            entity = null;
        }

        return entity;
    }
}
