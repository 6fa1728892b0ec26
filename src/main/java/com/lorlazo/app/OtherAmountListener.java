/*
 * Runs when OK is tapped in the other-amount dialog: the typed text replaces AMTTOPAY in the
 * donate URL, which is opened only for a logged-in user. The text is used exactly as typed, so an
 * empty field gives an empty amount.
 */
package com.lorlazo.app;

import android.content.DialogInterface;
import android.widget.EditText;

import com.zenrirex.util.IntentHelper;

class OtherAmountListener implements DialogInterface.OnClickListener {

  final DonateClickListener clickListener;
  final EditText amountInput;

  OtherAmountListener(DonateClickListener clickListener, EditText amountInput) {
    this.clickListener = clickListener;
    this.amountInput = amountInput;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    String amount = this.amountInput.getText().toString();
    String url = clickListener.fragment.mainActivity.appData.donateUrl.replace("AMTTOPAY", amount);
    if (clickListener.fragment.mainActivity.isLoggedIn()) {
      IntentHelper.openUrl(clickListener.fragment.mainActivity, url);
    }
  }
}
