/*
 * Turns a tap on one of the contact screen's phone, email, website or directions rows into an
 * outside action: dialing, composing an email, opening the site URL, or showing a map at the
 * site's coordinates. The values are read from the activity's app data at each tap.
 */
package com.lorlazo.app;

import android.view.View;

import com.zenrirex.util.IntentHelper;
import com.lorlazo.app688.R;

class ContactClickListener implements View.OnClickListener {

  final ContactFragment fragment;

  ContactClickListener(ContactFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    // Other ids are ignored.
    switch (v.getId()) {
      case R.id.tvPhone:
        IntentHelper.dial(fragment.mainActivity, fragment.mainActivity.appData.site.phone);
        break;
      case R.id.tvEmail:
        IntentHelper.sendEmail(fragment.mainActivity, new String[]{fragment.mainActivity.appData.site.email}, fragment.mainActivity.appData.site.name, "");
        break;
      case R.id.tvWebSite:
        IntentHelper.openUrl(fragment.mainActivity, fragment.mainActivity.appData.site.url);
        break;
      case R.id.tvDirections:
        IntentHelper.openMap(fragment.mainActivity, fragment.mainActivity.appData.site.latitude, fragment.mainActivity.appData.site.longitude, fragment.mainActivity.appData.site.name, null);
        break;
    }
  }
}
