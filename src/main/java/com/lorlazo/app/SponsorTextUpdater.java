/*
 * Callback that HomeFragment passes to runWhenReady. It hides the loading indicator, then writes
 * the home screen's sponsor line and item-3 overlay through the fragment's package-private fields.
 */
package com.lorlazo.app;

import android.text.TextUtils;

/**
 * appMessage wins. Otherwise it shows "Sponsored By: <name>", or blank when there is no name.
 */
class SponsorTextUpdater implements Runnable {

  final HomeFragment fragment;

  SponsorTextUpdater(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.mainActivity.hideLoading();
    String text = fragment.mainActivity.appData.site.appMessage;
    if (!TextUtils.isEmpty(text)) {
      fragment.sponsorText.setText(text);
    }
    else {
      String sponsorName = fragment.mainActivity.appData.site.siteSponsor;
      if (TextUtils.isEmpty(sponsorName)) fragment.sponsorText.setText("");
      else
        fragment.sponsorText.setText("Sponsored By: " + sponsorName);
    }
    // The overlay is visible only when item 3 has no icon, so the currency symbol stands in for
    // the icon.
    fragment.item3OverlayText.setText(fragment.mainActivity.appData.site.currencySymbol);
  }
}
