/*
 * Handles taps on the donate screen's amount boxes. The other-amount box opens an input dialog.
 * Any other box puts its String tag in place of AMTTOPAY in the donate URL and opens that URL, but
 * only for a logged-in user; otherwise the tap does nothing.
 */
package com.lorlazo.app;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.zenrirex.util.IntentHelper;
import com.lorlazo.app688.R;

class DonateClickListener implements View.OnClickListener {

  final DonateFragment fragment;

  DonateClickListener(DonateFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.layoutOtherAmount:
        showOtherAmountDialog();
        break;
      default:
        //Donate amount.
        String url = fragment.mainActivity.appData.donateUrl.replace("AMTTOPAY", (String) v.getTag());
        if (fragment.mainActivity.isLoggedIn()) {
          IntentHelper.openUrl(fragment.mainActivity, url);
        }
        break;
    }
  }

  private void showOtherAmountDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.mainActivity);
    builder.setTitle("Other Amount");
    View content = LayoutInflater.from(fragment.mainActivity).inflate(R.layout.dialog_other_amount, null, false);
    builder.setView(content);
    final EditText amountInput = (EditText) content.findViewById(R.id.etAmt);
    builder.setPositiveButton(android.R.string.ok, new OtherAmountListener(this, amountInput));
    builder.setNegativeButton(android.R.string.cancel, null);
    AlertDialog dlg = builder.create();
    dlg.show();
    // Posted to the input's queue so the keyboard is requested after show() has returned.
    amountInput.post(new ShowKeyboardRunnable(this, amountInput));
  }
}
