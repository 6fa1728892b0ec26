package com.zenrirex.data;

import android.database.Cursor;

/**
 * Wraps the cursor passed to CursorEntity.load; subclasses read the row's columns from it.
 */
public class CursorHolder extends Holder {
    public final Cursor cursor;

    public CursorHolder(Cursor cursor) {
        this.cursor = cursor;
    }
}
