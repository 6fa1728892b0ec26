/*
 * Builds the donate screen: six preset amount boxes plus an other-amount box, all wired to one
 * DonateClickListener, and a sponsor text block filled from the site's HTML when that is present.
 * Unlike the contact and home screens, onActivityReady has no reused-view check. Each call
 * therefore looks up the views again and sets their listeners, labels and tags afresh.
 */
package com.lorlazo.app;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrirex.app.FragmentState;
import com.lorlazo.app688.R;

public class DonateFragment extends ActivityFragment {

  private TextView sponsorText;

  /**
   * Each preset box must have a TextView as its first child, which receives the box's label.
   */
  private LinearLayout
          amount18Layout,
          amount36Layout,
          amount50Layout,
          amount100Layout,
          amount180Layout,
          amount360Layout,
          otherAmountLayout;

  private void initViews() {
    this.sponsorText = (TextView) findView(R.id.tvSponsor);
    this.amount18Layout = (LinearLayout) findView(R.id.layout18);
    this.amount36Layout = (LinearLayout) findView(R.id.layout36);
    this.amount50Layout = (LinearLayout) findView(R.id.layout50);
    this.amount100Layout = (LinearLayout) findView(R.id.layout100);
    this.amount180Layout = (LinearLayout) findView(R.id.layout180);
    this.amount360Layout = (LinearLayout) findView(R.id.layout360);
    this.otherAmountLayout = (LinearLayout) findView(R.id.layoutOtherAmount);
  }

  @Override
  public String getTitle(Context context) {
    return context.getString(R.string.donate);
  }

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_donate, container, false);
    return v;
  }

  @Override
  protected void onActivityReady(Bundle savedInstanceState, FragmentState fragState) {
    super.onActivityReady(savedInstanceState, fragState);

    initViews();

    DonateClickListener listener = new DonateClickListener(this);

    amount18Layout.setOnClickListener(listener);
    amount36Layout.setOnClickListener(listener);
    amount50Layout.setOnClickListener(listener);
    amount100Layout.setOnClickListener(listener);
    amount180Layout.setOnClickListener(listener);
    amount360Layout.setOnClickListener(listener);
    otherAmountLayout.setOnClickListener(listener);

    // Each amount is used twice. After the currency symbol it becomes the box label, so "$" gives
    // "$18". On its own it becomes the box tag, which DonateClickListener puts in place of
    // AMTTOPAY. The order of this array must match the six boxes below.
    String[] amounts = new String[]{ "18", "36", "50", "100", "180", "360" };

    ((TextView) amount18Layout.getChildAt(0)).setText(mainActivity.appData.site.currencySymbol + amounts[0]);
    amount18Layout.setTag(amounts[0]);
    ((TextView) amount36Layout.getChildAt(0)).setText(mainActivity.appData.site.currencySymbol + amounts[1]);
    amount36Layout.setTag(amounts[1]);
    ((TextView) amount50Layout.getChildAt(0)).setText(mainActivity.appData.site.currencySymbol + amounts[2]);
    amount50Layout.setTag(amounts[2]);
    ((TextView) amount100Layout.getChildAt(0)).setText(mainActivity.appData.site.currencySymbol + amounts[3]);
    amount100Layout.setTag(amounts[3]);
    ((TextView) amount180Layout.getChildAt(0)).setText(mainActivity.appData.site.currencySymbol + amounts[4]);
    amount180Layout.setTag(amounts[4]);
    ((TextView) amount360Layout.getChildAt(0)).setText(mainActivity.appData.site.currencySymbol + amounts[5]);
    amount360Layout.setTag(amounts[5]);

    //Set the sponsor text and make links clickable.
    if (!TextUtils.isEmpty(mainActivity.appData.site.donatePageText)) {
      // donatePageText is treated as HTML markup. When it is empty, the layout's own text is left
      // in place.
      String with = String.format("<div style=\"font-family:Helvetica;color:white\">%s</div>", mainActivity.appData.site.donatePageText);
      // The text is wrapped in a div carrying a font and colour style, then parsed by
      // Html.fromHtml into styled text.
      this.sponsorText.setText(Html.fromHtml(with));
      // Linkify also turns plain web addresses, emails, phone numbers and map addresses in the
      // text into links.
      Linkify.addLinks(this.sponsorText, Linkify.ALL);
      // Without LinkMovementMethod the links would show, but tapping them would do nothing.
      this.sponsorText.setMovementMethod(LinkMovementMethod.getInstance());
    }
  }
}
