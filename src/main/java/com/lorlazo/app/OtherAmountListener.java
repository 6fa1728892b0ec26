package com.lorlazo.app;

import android.content.DialogInterface;
import android.widget.EditText;

import com.zenrirex.util.IntentHelper;

/**
 * Runs on OK in the other-amount dialog.
 */
class OtherAmountListener implements DialogInterface.OnClickListener {

  final DonateClickListener outer;
  final EditText amountInput;

  OtherAmountListener(DonateClickListener outer, EditText amountInput) {
    this.outer = outer;
    this.amountInput = amountInput;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // The text is used exactly as typed, so an empty field puts an empty amount into the URL.
    String amount = this.amountInput.getText().toString();
    String url = outer.fragment.mainActivity.appData.donateUrl.replace("AMTTOPAY", amount);
    if (outer.fragment.mainActivity.isLoggedIn()) {
      IntentHelper.openUrl(outer.fragment.mainActivity, url);
    }
  }
}
