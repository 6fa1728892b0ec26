/*
 * Holds one navigation entry: a title, a link, and a drawable id found from an icon file name. An
 * empty title, icon name or link leaves its field null. An icon name with no matching drawable, or
 * a lookup that throws, also leaves iconResId null.
 */
package com.lorlazo.app;

import android.text.TextUtils;

import com.zenrirex.util.Logger;

public class DrawerItem {

  final MainActivity activity;

  public Integer iconResId;
  public String title;
  public String link;

  public DrawerItem(MainActivity activity, String title, String iconName, String link) {
    this.activity = activity;

    if (!TextUtils.isEmpty(title)) {
      this.title = title;
    }

    if (!TextUtils.isEmpty(iconName)) {

      String fileName = iconName;
      if (iconName.endsWith(".png")) {
        // Strips the extension, so "calendar.png" becomes "calendar". getIdentifier returns 0, not
        // null, for an unknown name, and 0 is kept as null.
        fileName = iconName.substring(0, iconName.indexOf(".png"));
      }
      try {
        // The drawable is looked up by name in the app's own package.
        iconResId = activity.getResources().getIdentifier(fileName, "drawable", activity.getPackageName());
        if (iconResId == 0) {
          iconResId = null;
        }
      }
      catch (Exception e) {
        Logger.logException(e);
        iconResId = null;
      }
    }

    if (!TextUtils.isEmpty(link)) {
      this.link = link;
    }
  }
}
