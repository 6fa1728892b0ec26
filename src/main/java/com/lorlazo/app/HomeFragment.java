/*
 * Builds the home screen: a header with the civil date, Hebrew date and weekly parsha, seven menu
 * tiles taken from the activity's drawer items, share and promotional links, and a sponsor line.
 * Views are looked up and wired to the activity's shared MainMenuListener only for a new view.
 * bindDates runs on every onActivityReady call; it also binds the tiles and starts the sponsor
 * load. SponsorTextUpdater fills the sponsor text and the item-3 overlay later, which is why those
 * two fields are package-private.
 */
package com.lorlazo.app;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrirex.app.FragmentState;
import com.zenrirex.jewishutil.JewishDate;
import com.zenrirex.jewishutil.ParashaCalculator;
import com.zenrirex.siddurlib.DateFormats;
import com.zenrirex.widget.AutoShrinkTextView;
import com.lorlazo.app688.R;

public class HomeFragment extends ActivityFragment {

  private ImageView logoView;

  private LinearLayout datesLayout;
  private AutoShrinkTextView englishDateView, hebrewDateEngView, hebrewDateHebView, parshaView, parshaHebView;

  TextView sponsorText;

  private LinearLayout item1Layout;
  private ImageView item1Icon;
  private TextView item1Text;

  private LinearLayout item2Layout;
  private ImageView item2Icon;
  private TextView item2Text;

  private LinearLayout item3Layout;
  private ImageView item3Icon;
  TextView item3OverlayText;
  private TextView item3Text;

  private LinearLayout item4Layout;
  private ImageView item4Icon;
  private TextView item4Text;

  private LinearLayout item5Layout;
  private ImageView item5Icon;
  private TextView item5Text;

  private LinearLayout item6Layout;
  private ImageView item6Icon;
  private TextView item6Text;

  private LinearLayout item7Layout;
  private ImageView item7Icon;
  private TextView item7Text;

  private TextView shareAltText;
  private ImageView poweredByIcon;

  private TextView otherAppsText;

  private void initViews() {
    this.logoView = (ImageView) findView(R.id.ivLogo);
    this.datesLayout = (LinearLayout) findView(R.id.layoutDatesBg);
    this.englishDateView = (AutoShrinkTextView) findView(R.id.tvEnglishDate);
    this.hebrewDateEngView = (AutoShrinkTextView) findView(R.id.tvHebrewDateEng);
    this.hebrewDateHebView = (AutoShrinkTextView) findView(R.id.tvHebrewDateHeb);
    this.parshaView = (AutoShrinkTextView) findView(R.id.tvParsha);
    this.parshaHebView = (AutoShrinkTextView) findView(R.id.tvParshaHeb);
    this.sponsorText = (TextView) findView(R.id.tvSponsor);
    this.item1Layout = (LinearLayout) findView(R.id.layoutItem1);
    this.item1Icon = (ImageView) findView(R.id.ivItem1);
    this.item1Text = (TextView) findView(R.id.tvItem1);
    this.item2Layout = (LinearLayout) findView(R.id.layoutItem2);
    this.item2Icon = (ImageView) findView(R.id.ivItem2);
    this.item2Text = (TextView) findView(R.id.tvItem2);
    this.item3Layout = (LinearLayout) findView(R.id.layoutItem3);
    this.item3Icon = (ImageView) findView(R.id.ivItem3);
    this.item3OverlayText = (TextView) findView(R.id.tvItem3Overlay);
    this.item3Text = (TextView) findView(R.id.tvItem3);
    this.item4Layout = (LinearLayout) findView(R.id.layoutItem4);
    this.item4Icon = (ImageView) findView(R.id.ivItem4);
    this.item4Text = (TextView) findView(R.id.tvItem4);
    this.item5Layout = (LinearLayout) findView(R.id.layoutItem5);
    this.item5Icon = (ImageView) findView(R.id.ivItem5);
    this.item5Text = (TextView) findView(R.id.tvItem5);
    this.item6Layout = (LinearLayout) findView(R.id.layoutItem6);
    this.item6Icon = (ImageView) findView(R.id.ivItem6);
    this.item6Text = (TextView) findView(R.id.tvItem6);
    this.item7Layout = (LinearLayout) findView(R.id.layoutItem7);
    this.item7Icon = (ImageView) findView(R.id.ivItem7);
    this.item7Text = (TextView) findView(R.id.tvItem7);
    this.shareAltText = (TextView) findView(R.id.tvShareAlt);
    this.poweredByIcon = (ImageView) findView(R.id.ivPoweredByLorlaZo);
    this.otherAppsText = (TextView) findView(R.id.tvOtherJewishApps);
  }

  @Override
  public String getTitle(Context context) {
    // The title is a fixed string, not read from a resource or from the site data.
    return "Sample Synagogue";
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_main, container, false);
    return v;
  }

  @Override
  protected void onActivityReady(Bundle savedInstanceState, FragmentState fragState) {
    super.onActivityReady(savedInstanceState, fragState);

    if (!fragState.viewReused) {
      initViews();

      // Every tappable view shares the activity's listener, which tells them apart by view id.
      MainMenuListener listener = mainActivity.mainMenuListener;

      sponsorText.setOnClickListener(listener);
      item1Layout.setOnClickListener(listener);
      item2Layout.setOnClickListener(listener);
      item3Layout.setOnClickListener(listener);
      item4Layout.setOnClickListener(listener);
      item5Layout.setOnClickListener(listener);
      item6Layout.setOnClickListener(listener);
      item7Layout.setOnClickListener(listener);
      poweredByIcon.setOnClickListener(listener);
      otherAppsText.setOnClickListener(listener);
      shareAltText.setOnClickListener(listener);

      // Cleared so that no layout text shows before SponsorTextUpdater fills the line.
      sponsorText.setText("");

      if (!TextUtils.isEmpty("#054A75")) {
        datesLayout.setBackgroundColor(Color.parseColor("#054A75"));
      }
    }

    // Runs on every call, so returning to the screen recomputes the dates and re-binds the tiles
    // and the sponsor line.
    bindDates();
  }

  private void bindDates() {
    JewishDate jewishDate = new JewishDate();
    englishDateView.setText(DateFormats.englishDateFormat.format(jewishDate.calendar.getTime()));
    hebrewDateEngView.setText(jewishDate.getHebrewDateEng());
    hebrewDateHebView.setText(jewishDate.getHebrewDateHeb());

    ParashaCalculator parshaInfo = new ParashaCalculator();
    // The comparison is always false, so setInIsrael receives false; it is set before setDate
    // hands the date to the calculator.
    jewishDate.setInIsrael("0".equals("1"));
    parshaInfo.setDate(jewishDate);

    parshaView.setText(parshaInfo.getParashaEnglish());
    parshaHebView.setText(parshaInfo.getParasha());

    bindMenuItems();

    // drawerItems[2] must be non-null here. When that item has no icon, the overlay text is shown
    // over the tile instead; SponsorTextUpdater sets that text to the currency symbol.
    if (mainActivity.drawerItems[2].iconResId == null) {
      item3OverlayText.setVisibility(View.VISIBLE);
    }
    else {
      item3OverlayText.setVisibility(View.GONE);
    }

    loadSponsor();
  }

  private void bindMenuItems() {
    // Slot n shows drawerItems[n-1], so the array needs at least seven entries. A null entry
    // leaves its tile as the layout defines it.
    bindMenuItem(mainActivity.drawerItems[0], item1Text, item1Icon);
    bindMenuItem(mainActivity.drawerItems[1], item2Text, item2Icon);
    bindMenuItem(mainActivity.drawerItems[2], item3Text, item3Icon);
    bindMenuItem(mainActivity.drawerItems[3], item4Text, item4Icon);
    bindMenuItem(mainActivity.drawerItems[4], item5Text, item5Icon);
    bindMenuItem(mainActivity.drawerItems[5], item6Text, item6Icon);
    bindMenuItem(mainActivity.drawerItems[6], item7Text, item7Icon);

    // When item 6 has a link, its tile opens that link instead of sharing (see MainMenuListener),
    // so a separate share text is shown. Nothing here hides it again when the link is absent.
    if (mainActivity.drawerItems[5] != null && mainActivity.drawerItems[5].link != null) {
      shareAltText.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Title and icon are set independently, so an item with only a title keeps the layout's icon,
   * and the reverse.
   */
  private void bindMenuItem(DrawerItem dataItem, TextView labelView, ImageView iconView) {
    if (dataItem != null) {
      if (dataItem.title != null) labelView.setText(dataItem.title);
      if (dataItem.iconResId != null) iconView.setImageResource(dataItem.iconResId);
    }
  }

  private void loadSponsor() {
    // The loading indicator is shown only if app data is still null. SponsorTextUpdater hides it
    // when it runs, and because it reads appData.site it must not run before the data exists.
    if (mainActivity.appData == null) mainActivity.showLoading();
    mainActivity.runWhenReady(new SponsorTextUpdater(this));
  }
}
