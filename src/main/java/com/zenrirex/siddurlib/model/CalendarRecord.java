/*
 * Holds one row of the luach table, which loadFromCursor fills column by column from a Cursor. The
 * Hebrew month is kept private and is read only through getAdjustedHebrewMonth.
 */
package com.zenrirex.siddurlib.model;

import android.database.Cursor;

import com.zenrirex.data.CursorEntity;

public class CalendarRecord extends CursorEntity
{
	public String guid;
	public String name;
	public String type;
	public String modifiedDate;
	public String lastSyncedDate;
	public String englishDate;
	public int hebrewDay;
	public int hebrewYear;
	public boolean synced;
	public boolean deleted;
	private int hebrewMonth;
	
	@Override
	protected void loadFromCursor(Cursor cursor)
	{
		// Columns are looked up by name, so the cursor must include all of them, as a null
		// projection does. A missing column makes getColumnIndexOrThrow throw
		// IllegalArgumentException.
		super.loadFromCursor(cursor);
		this.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
		this.modifiedDate = cursor.getString(cursor.getColumnIndexOrThrow("dateModified"));
		this.lastSyncedDate = cursor.getString(cursor.getColumnIndexOrThrow("dateLastSynced"));
		this.guid = cursor.getString(cursor.getColumnIndexOrThrow("GUID"));
		this.type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
		this.englishDate = cursor.getString(cursor.getColumnIndexOrThrow("date_english"));
		this.hebrewMonth = cursor.getInt(cursor.getColumnIndexOrThrow("hebmonth"));
		this.hebrewDay = cursor.getInt(cursor.getColumnIndexOrThrow("hebday"));
		this.hebrewYear = cursor.getInt(cursor.getColumnIndexOrThrow("hebyear"));
		// True only when the stored value is 1; the column default of 0, or any other value, reads
		// as false.
		this.synced = cursor.getInt(cursor.getColumnIndexOrThrow("syncStatus"))==1;
		this.deleted = cursor.getInt(cursor.getColumnIndexOrThrow("isDeleted"))==1;
	}
	
	// when the flag is set, months 12 and 13 (Adar) are shifted down by one
	public int getAdjustedHebrewMonth(boolean isAshkenazis)
	{
		// Both tests read the stored field, so a month moves at most one step: 13 gives 12 and 12
		// gives 11. With the flag false, 13 stays 13, and months below 12 never change.
		int month = this.hebrewMonth;
		if (isAshkenazis)
		{
			if (this.hebrewMonth==12)
				month = 11;
			if (this.hebrewMonth==13)
				month = 12;
		}
		return month;
	}
}
