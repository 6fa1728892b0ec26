/*
 * Posted by DonateClickListener once the other-amount dialog is shown. It asks the input method
 * service, fetched through the fragment's activity, to show the keyboard for the amount field,
 * then moves focus to that field.
 */
package com.lorlazo.app;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class ShowKeyboardRunnable implements Runnable {

  final DonateClickListener clickListener;
  final EditText amountInput;

  ShowKeyboardRunnable(DonateClickListener clickListener, EditText amountInput) {
    this.clickListener = clickListener;
    this.amountInput = amountInput;
  }

  @Override
  public void run() {
    InputMethodManager imm = (InputMethodManager) clickListener.fragment.mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    imm.showSoftInput(this.amountInput, InputMethodManager.SHOW_IMPLICIT);
    this.amountInput.requestFocus();
  }
}
