/*
 * Routes taps from the home screen to their destinations by view id. Each of the seven tiles opens
 * its drawer item's link in a WebPageFragment when one is set. Otherwise it falls back to a
 * built-in action: a weekly calendar page, the zmanim screen, the donate screen, an account page,
 * the contact screen, a share sheet, or the navigation drawer. Further ids cover the sponsor line,
 * the share text, the other-apps link and the powered-by logo, and unknown ids do nothing. Every
 * screen it opens replaces the content of container_center.
 */
package com.lorlazo.app;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.zenrirex.app.BaseFragment;
import com.zenrirex.siddurlib.ZmanimFragment;
import com.zenrirex.util.CommonUtils;
import com.zenrirex.util.IntentHelper;
import com.lorlazo.app688.R;

public class MainMenuListener implements View.OnClickListener {

  final MainActivity activity;

  public MainMenuListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    handleItemClick(v.getId());
  }

  /**
   * Public so a caller that has only an id, not a View, can trigger the same routing.
   */
  public void handleItemClick(int id) {
    switch (id) {
      case R.id.tvSponsor:
        String link;
        // siteSponsorLink wins. appMessageLink is used only when siteSponsorLink is null or empty, and if both
        // are empty the tap does nothing.
        if (!TextUtils.isEmpty(activity.appData.site.siteSponsorLink)) {
          link = activity.appData.site.siteSponsorLink;
        }
        else {
          link = activity.appData.site.appMessageLink;
        }
        if (!TextUtils.isEmpty(link)) {
          showFragment(WebPageFragment.newInstance("" + link));
        }
        break;

      case R.id.layoutItem1:
        // Unlike HomeFragment.bindMenuItem, these cases read drawerItems[n].link without checking
        // the item itself, so each slot must hold a non-null DrawerItem when it is tapped.
        if (activity.drawerItems[0].link != null) {
          showFragment(WebPageFragment.newInstance(activity.drawerItems[0].link));
        }
        else {
          String url = "http://www.congregation.example/" + "cal.php?view=week";
          showFragment(WebPageFragment.newInstance(url));
        }
        break;

      case R.id.layoutItem2:
        if (activity.drawerItems[1].link != null) {
          showFragment(WebPageFragment.newInstance(activity.drawerItems[1].link));
        }
        else {
          Bundle extras = new Bundle();
          extras.putBoolean("ARG_KEY_ALLOW_ADD_EDIT_LOCATION", false);
          showFragmentClass(ZmanimFragment.class, extras);
        }
        break;

      case R.id.layoutItem3:
        if (activity.drawerItems[2].link != null) {
          showFragment(WebPageFragment.newInstance(activity.drawerItems[2].link));
        }
        else {
          showFragmentClass(DonateFragment.class, null);
        }
        break;

      case R.id.layoutItem4:
        if (activity.drawerItems[3].link != null) {
          showFragment(WebPageFragment.newInstance(activity.drawerItems[3].link));
        }
        else {
          String url = "http://www.congregation.example/" + "members/my-account.php";
          showFragment(WebPageFragment.newInstance(url));
        }
        break;

      case R.id.layoutItem5:
        if (activity.drawerItems[4].link != null) {
          showFragment(WebPageFragment.newInstance(activity.drawerItems[4].link));
        }
        else {
          showFragmentClass(ContactFragment.class, null);
        }
        break;

      case R.id.layoutItem6:
        if (activity.drawerItems[5].link != null) {
          // Without a network connection the siddur page is replaced by the local PDF.
          if (!CommonUtils.isNetworkAvailable(activity) && activity.drawerItems[5].link.equals("http://www.othershul.example/siddur.html")) {
            activity.openShacharitPdf();
          }
          else {
            showFragment(WebPageFragment.newInstance(activity.drawerItems[5].link));
          }
        }
        else {
          // This is the same share text as tvShareAlt. The name fills the first %s and the base
          // address the second, with getapp appended right after the address's trailing slash.
          String shareText = String.format("Check out %s's mobile app! %sgetapp", "Sample Synagogue", "http://www.congregation.example/");
          IntentHelper.share(activity, null, shareText);
        }
        break;

      case R.id.layoutItem7:
        if (activity.drawerItems[6].link != null) {
          showFragment(WebPageFragment.newInstance(activity.drawerItems[6].link));
        }
        else {
          // Gravity.LEFT selects the drawer attached to the left edge.
          activity.drawerController.openDrawer(Gravity.LEFT);
        }
        break;

      case R.id.tvShareAlt:
        String shareText = String.format("Check out %s's mobile app! %sgetapp", "Sample Synagogue", "http://www.congregation.example/");
        IntentHelper.share(activity, null, shareText);
        break;

      case R.id.tvOtherJewishApps:
        showFragment(WebPageFragment.newInstance("http://www.appmaker.example/" + "android.php#jewish"));
        break;

      case R.id.ivPoweredByLorlaZo:
        IntentHelper.openUrl(activity, "https://www.platform.example/");
        break;
    }
  }

  /**
   * Takes a ready instance; showFragmentClass instead passes a class and extras to
   * replaceFragment.
   */
  private void showFragment(ActivityFragment f) {
    activity.replaceFragment(R.id.container_center, f, null);
  }

  private void showFragmentClass(Class<? extends BaseFragment> cls, Bundle extras) {
    activity.replaceFragment(R.id.container_center, cls, extras);
  }

}
