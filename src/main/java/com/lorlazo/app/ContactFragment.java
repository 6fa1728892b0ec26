/*
 * Builds the contact screen in two phases. createView sets up a MapView, and onActivityReady fills
 * the text rows and click handling from the site record in the activity's app data. The name,
 * address, phone, email and website rows are hidden when their value is empty, rather than shown
 * blank. The text setup runs only when the view is new, but the map is re-centred and given a
 * marker on every onActivityReady call, so createView must already have set map. The lifecycle
 * overrides forward resume, destroy and low-memory events to the MapView, which needs them to
 * work.
 */
package com.lorlazo.app;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zenrirex.app.FragmentState;
import com.zenrirex.util.CommonUtils;
import com.lorlazo.app688.R;

/**
 * Contact screen. The text comes from appData.site, and the map is centred on the configured
 * coordinates.
 */
public class ContactFragment extends ActivityFragment {

  /**
   * These are filled by initViews from the inflated layout and stay null until then.
   */
  private TextView
          nameView, addressView, phoneView,
          emailView, websiteView,
          directionsView;

  private void initViews() {
    this.nameView = (TextView) findView(R.id.tvName);
    this.addressView = (TextView) findView(R.id.tvAddress);
    this.phoneView = (TextView) findView(R.id.tvPhone);
    this.emailView = (TextView) findView(R.id.tvEmail);
    this.websiteView = (TextView) findView(R.id.tvWebSite);
    this.directionsView = (TextView) findView(R.id.tvDirections);
  }

  @Override
  public String getTitle(Context context) {
    return context.getString(R.string.contact_us);
  }

  private MapView mapView;

  GoogleMap map;

  @Override
  protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_contact_us, container, false);
    this.mapView = (MapView) v.findViewById(R.id.mapView);
    // MapView must receive onCreate before it is used; passing null restores no saved map state.
    this.mapView.onCreate(null);

    // Stored for onActivityReady, which centres the camera and adds the marker.
    map = mapView.getMap();

    UiSettings uiSettings = map.getUiSettings();
    uiSettings.setMyLocationButtonEnabled(true);
    map.setMyLocationEnabled(true);

    // Needs to call MapsInitializer before doing any CameraUpdateFactory calls
    MapsInitializer.initialize(this.getActivity());

    return v;
  }

  @Override
  protected void onActivityReady(Bundle savedInstanceState, FragmentState fragState) {
    super.onActivityReady(savedInstanceState, fragState);

    // A reused view already has its listeners and text, so the binding below is skipped and only
    // the map part runs.
    if (!fragState.viewReused) {

      initViews();

      // One listener serves all four rows and tells them apart by view id.
      ContactClickListener listener = new ContactClickListener(this);

      phoneView.setOnClickListener(listener);
      emailView.setOnClickListener(listener);
      websiteView.setOnClickListener(listener);
      directionsView.setOnClickListener(listener);

      if (TextUtils.isEmpty(mainActivity.appData.site.name)) {
        nameView.setVisibility(View.GONE);
      }
      else {
        nameView.setText(mainActivity.appData.site.name);
      }

      //Address
      String address = "";
      // Lines are joined with line breaks, so if address1 is empty but address2 is set, the text
      // begins with a line break.
      if (!TextUtils.isEmpty(mainActivity.appData.site.address1)) {
        address += mainActivity.appData.site.address1;
      }
      if (!TextUtils.isEmpty(mainActivity.appData.site.address2)) {
        address += ("\n" + mainActivity.appData.site.address2);
      }
      // These are null checks only, so empty strings still pass and leave their separators. With
      // city "Leeds", state "WY", zip "LS1" and country "GBR", the added line is "Leeds, WY LS1
      // UK". With country null, the else-if adds "Leeds, WY LS1". If city, state or zip is null,
      // no city line is added.
      if (mainActivity.appData.site.city != null &&
              mainActivity.appData.site.state != null &&
              mainActivity.appData.site.zip != null &&
              mainActivity.appData.site.country != null) {

        // Only the exact code GBR is rewritten; any other country value is printed as stored.
        String resolvedCountry = CommonUtils.areEqual(mainActivity.appData.site.country, "GBR") ?
                "UK" :
                mainActivity.appData.site.country;

        address += ("\n" +
                mainActivity.appData.site.city + ", " +
                mainActivity.appData.site.state + " " +
                mainActivity.appData.site.zip + " " +
                resolvedCountry);
      }
      else if (mainActivity.appData.site.city != null &&
              mainActivity.appData.site.state != null &&
              mainActivity.appData.site.zip != null) {
        address += ("\n" +
                mainActivity.appData.site.city + ", " +
                        mainActivity.appData.site.state + " " +
                        mainActivity.appData.site.zip);
      }

      // address is empty only when every part above was skipped.
      if (TextUtils.isEmpty(address)) {
        addressView.setVisibility(View.GONE);
      }
      else {
        addressView.setText(address);
      }

      //Phone
      if (TextUtils.isEmpty(mainActivity.appData.site.phone)) {
        phoneView.setVisibility(View.GONE);
      }
      else {
        phoneView.setText(mainActivity.appData.site.phone);
      }

      //E-Mail
      if (TextUtils.isEmpty(mainActivity.appData.site.email)) {
        emailView.setVisibility(View.GONE);
      }
      else {
        emailView.setText(mainActivity.appData.site.email);
      }

      //Website
      if (TextUtils.isEmpty(mainActivity.appData.site.url)) {
        websiteView.setVisibility(View.GONE);
      }
      else {
        websiteView.setText(mainActivity.appData.site.url);
      }
    }

    //Map
    double latitude = Double.valueOf(mainActivity.appData.site.latitude);
    double longitude = Double.valueOf(mainActivity.appData.site.longitude);
    LatLng latLng = new LatLng(latitude, longitude);
    // The zoom level is fixed at 12, and the camera is animated to the position rather than moved
    // at once.
    CameraUpdate center = CameraUpdateFactory.newLatLngZoom(latLng, 12.0f);
    map.animateCamera(center);

    map.addMarker(new MarkerOptions()
            .position(latLng)
            .title(mainActivity.appData.site.name));
  }

  @Override
  public void onResume() {
    // The MapView is resumed before the fragment's own onResume runs, and it is destroyed after
    // the fragment's onDestroy.
    mapView.onResume();
    super.onResume();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    mapView.onDestroy();
  }

  @Override
  public void onLowMemory() {
    super.onLowMemory();
    this.mapView.onLowMemory();
  }
}
