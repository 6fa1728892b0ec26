/*
 * UI helpers for hiding the soft keyboard and for showing a one-button alert that falls back to a
 * long toast when the dialog cannot be shown.
 */
package com.zenrirex.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public class UiHelper {

	/**
	 * Acts only when a view has focus; any exception is swallowed, so callers never see a failure.
	 */
	public static void hideKeyboard(Activity activity) {
		try {
			View view = activity.getCurrentFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				}
			}
		} catch (Exception e) {
			
		}
		
	}

	public static void showDialog(Context context, String title, String message, String buttonText) {
		showDialog(context, title, message, buttonText, null);
	}
	
	/**
	 * A null title, message or button text is left out; a null listener leaves the button simply
	 * dismissing the dialog.
	 */
	public static void showDialog(Context context, String title, String message, String buttonText, DialogInterface.OnClickListener onClickListener) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		if (title != null) {
			builder.setTitle(title);
		}
		if (message != null) {
			builder.setMessage(message);
		}
		if (buttonText != null) {
			builder.setPositiveButton(buttonText, onClickListener);
		}
		AlertDialog dialog;
		// If create or show throws, the toast joins title and message with ": ", trailing one
		// included; for example, title Error and message Failed give "Error: Failed: ".
		try {
			dialog = builder.create();
			dialog.show();
		} catch (Exception e) {
			String toastMessage = "";
			if (title != null) {
				toastMessage += title + ": ";
			}
			if (message != null) {
				toastMessage += message + ": ";
			}
			Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show();
		}
	}
}
