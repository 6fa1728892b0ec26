package com.zenrirex.data;

import android.database.Cursor;

/**
 * Wraps the cursor passed to CursorEntity.load.
 */
public class CursorHolder extends Holder {
    private Cursor cursor;

    public CursorHolder(Cursor cursor) {
        this.cursor = cursor;
    }
}
