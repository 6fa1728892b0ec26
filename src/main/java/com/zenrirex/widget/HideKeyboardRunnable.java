package com.zenrirex.widget;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Runnable to run to hide the keyboard.
 */
class HideKeyboardRunnable implements Runnable {
    /**
     * View whose window token is used to hide the keyboard.
     */
    final View anchorView;
    final HideKeyboardFrameLayout layout;

    HideKeyboardRunnable(HideKeyboardFrameLayout layout, View view) {
        this.layout = layout;
        anchorView = view;
    }

    /**
     * Hides the keyboard, and clear the focus of the current view, or it will
     * request focus to this view instead.
     */
    @Override
    public void run() {
        View view = layout.findFocus();
        if (view == null || view.equals(anchorView) ||
                !(view instanceof EditText)) {
            InputMethodManager imm = (InputMethodManager)
                    anchorView.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(anchorView.getWindowToken(), 0);

            if (view != null) {
                view.clearFocus();
            } else {
                layout.requestFocus();
            }
        }
    }
}
