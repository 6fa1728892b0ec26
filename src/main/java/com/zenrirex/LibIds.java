package com.zenrirex;

import com.lorlazo.app688.R;

/**
 * View ids of the library's preference dialogs, read from the app's generated R.
 */
public final class LibIds {
	public static final int number_picker = R.id.number_picker;
	public static final int number_picker_et = R.id.number_picker_et;
	public static final int text_dialog_message = R.id.text_dialog_message;
}
