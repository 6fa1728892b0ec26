/*
 * Hosts the app's screens. On creation it verifies Google Play Services, inflates the drawer
 * layout, builds the drawer and location manager, and registers a beacon parser. It then either
 * shows the home fragment or restores a saved AppConfig. Incoming intents, at launch or through
 * onNewIntent, pass through handleIntent, which marks push messages read and sends URLs either to
 * an in-app web page fragment or to an external handler. The AppConfig in appData is the shared
 * state: it is saved under "data" across recreation, decides on restore whether the beacon service
 * is bound, and supplies the region that onBeaconServiceConnect monitors. replaceFragment holds
 * back some fragments when offline, and the loading overlay swallows menu selections while it is
 * visible.
 */
package com.lorlazo.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.zenrirex.api.ApiResponse;
import com.zenrirex.app.ActivityHost;
import com.zenrirex.app.BaseFragment;
import com.zenrirex.app.TransitionOptions;
import com.zenrirex.drawer.DrawerController;
import com.zenrirex.gcm.GcmRegistrar;
import com.zenrirex.siddurlib.LocationDataManager;
import com.zenrirex.siddurlib.LocationManagerProvider;
import com.zenrirex.testing.RBAppTestService;
import com.zenrirex.util.CommonUtils;
import com.zenrirex.util.IntentHelper;
import com.zenrirex.util.Logger;
import com.zenrirex.util.UiHelper;
import com.lorlazo.app.settings.AppConfig;
import com.lorlazo.app.webservice.WebService;
import com.lorlazo.app688.R;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;
import org.apache.commons.io.IOUtils;

public class MainActivity extends ActivityHost implements
        LocationManagerProvider, BeaconConsumer {
    /**
     * Serializable config restored from the saved-state bundle; it is null on a fresh start, and
     * isLoggedIn treats null as logged out.
     */
    public AppConfig appData;

    public MainMenuListener mainMenuListener;
    public DrawerItem[] drawerItems;
    public DrawerController drawerController;

    LocationDataManager locationDataManager;

    private DrawerLayout drawerLayout;
    private LinearLayout centerContainer, leftDrawerContainer,
            overlayContainer;
    private RelativeLayout loadingOverlay;
    private TextView developmentOverlay;

    private void bindViews() {
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);
        centerContainer = (LinearLayout) findViewById(R.id.container_center);
        leftDrawerContainer = (LinearLayout) findViewById(R.id.container_leftDrawer);
        overlayContainer = (LinearLayout) findViewById(R.id.container_overlay);
        loadingOverlay = (RelativeLayout) findViewById(R.id.loadingOverlay);
        developmentOverlay = (TextView) findViewById(R.id.tv_development_overlay);
    }

    BeaconManager beaconManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the Play Services check, so it is non-null in onDestroy even when
        // onCreate returns early.
        beaconManager = BeaconManager.getInstanceForApplication(this);

        Fabric.with(this, new Crashlytics());
        Logger.configure(this, "shulcloudapp", 0,
                true);

        // Without Play Services the method stops here: no layout is set and no views, drawer or
        // location manager are created, and checkPlayServices has already shown a dialog.
        if (!checkPlayServices()) {
            return;
        }

        setContentView(R.layout.activity_main);
        bindViews();
        setupPlaceholder();

        mainMenuListener = new MainMenuListener(this);
        drawerController = new DrawerController(this, savedInstanceState,
                drawerLayout, R.drawable.drawer_shadow,
                "Example Congregation");

        String customUuid = "0" != null && !"0".equals("0") ? "0" : null;

        locationDataManager = new LocationDataManager(this, savedInstanceState,
                null, true, false, true, customUuid, null);

        beaconManager.setBackgroundBetweenScanPeriod(10000L);
        // Registers an extra parser for this layout string so the beacon manager recognizes
        // beacons in that format while monitoring.
        beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:2-3=0215,i:4-19,i:20-21,i:22-23,p:24-24"));

        initDrawerItems();

        // A restored config with a beacon UUID binds the beacon service; onBeaconServiceConnect
        // then reads appData.site, so binding happens only once appData is known to be non-null.
        if (savedInstanceState != null) {
            appData = (AppConfig) savedInstanceState.getSerializable("data");

            if (appData != null && appData.site.beaconUdid != null) {
                beaconManager.bind(this);
            }
        }

        // The home fragment and the launch intent are handled only when there is no restored
        // config, so a recreated activity with saved data does not reopen the launch URL or mark
        // the push read again.
        if (savedInstanceState == null || appData == null) {
            showFragment(
                    R.id.container_center,
                    HomeFragment.class,
                    null);

            if (getIntent() != null) {
                handleIntent(getIntent());
            }
        }
    }

    private void initDrawerItems() {
        // Seven slots: indices 0, 1 and 6 hold entries with an empty title, icon and URL, while
        // indices 2 to 5 pair a title with an icon asset name and a web page.
        drawerItems = new DrawerItem[7];
        final String eventsUrl = "http://www.congregation.example/events";
        final String myAccountUrl = "http://www.congregation.example/members/my-account.php";
        final String youthUrl = "http://www.congregation.example/youth";
        final String bulletinUrl = "http://www.congregation.example/weeklybulletin";

        drawerItems[0] = new DrawerItem(this, "", "", "");
        drawerItems[1] = new DrawerItem(this, "", "", "");
        drawerItems[2] = new DrawerItem(
                this,
                "Events",
                "events.png",
                eventsUrl);
        drawerItems[3] = new DrawerItem(
                this,
                "Youth",
                "youth.png",
                youthUrl);
        drawerItems[4] = new DrawerItem(
                this,
                "Bulletin",
                "bulletin.png",
                bulletinUrl);
        drawerItems[5] = new DrawerItem(
                this,
                "My Account",
                "my_account.png",
                myAccountUrl);
        drawerItems[6] = new DrawerItem(this, "", "", "");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            handleIntent(intent);
        }
    }

    /**
     * @param intent
     *         The intent passed into the activity, it will be parsed out and find the data according to what the URL scheme was.
     * @return Returns if the intent was handled or not.
     */
    private boolean handleIntent(Intent intent) {
        // Both the data URI and the uuid extra are optional; an intent carrying only a uuid is
        // marked read but still returns false because there is no URL to open.
        String url = null;
        if (intent.getData() != null) {
            url = intent.getData().toString();
        }

        String uuid = null;
        if (intent.getExtras() != null) {
            uuid = intent.getStringExtra("uuid");
        }

        if (uuid != null) {
            WebService.markPushRead(this, uuid, url).executeAsync(null);
        }

        if (url != null) {
            // The custom scheme is rewritten to http and shown in the center container; replace
            // swaps every occurrence of the prefix, and the transition options record
            // HomeFragment's class name.
            if (url.startsWith("lorlazo://")) {
                replaceFragment(
                        R.id.container_center,
                        WebPageFragment.newInstance(url.replace("lorlazo://", "http://")),
                        new TransitionOptions().setRecord(HomeFragment.class.getName(), null));
            }
            else {
                // Any other scheme, http included, goes to IntentHelper.openUrl instead of being
                // shown in-app.
                IntentHelper.openUrl(this, url);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same "data" key that onCreate reads back; a null value here makes
        // onCreate treat the next start as fresh.
        outState.putSerializable("data", appData);
    }

    private void setupPlaceholder() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (checkPlayServices()) {
            // Checked on every resume, so while Play Services is missing each resume shows the
            // dialog again and skips GCM registration.
            GcmRegistrar.checkPlayServicesAndRegister(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        if (RBAppTestService.getInstance() != null) {
            RBAppTestService.unregister(this);
        }

        // Unbinding runs on every destroy, whether or not onCreate bound the service.
        beaconManager.unbind(this);

        super.onDestroy();
    }

    @Override
    protected int getContainerId() {
        return R.id.container_center;
    }

    public boolean isLoggedIn() {
        return appData == null ? false : appData.isLoggedIn;
    }

    public void showError(ApiResponse response) {
        showError(response, false);
    }

    /**
     * Shows an error dialog with the appropriate error text.
     * If ApiResponse has messages or errors we can show those, otherwise a
     * generic error is shown.
     *
     * @param response
     *         Represents the webservice response
     * @param isFatal
     *         Marks if the error is fatal, the dialog then can't be cancelled.
     */
    public void showError(ApiResponse response, boolean isFatal) {
        String title = getString(R.string.error);
        String msg = null;
        // Lack of connectivity overrides the response, so the dialog reports no internet even when
        // the response has an error description; otherwise describeError is used, and the
        // unknown-error string covers a null response or a null description.
        if (!CommonUtils.isNetworkAvailable(this)) {
            msg = getString(R.string.no_internet_connection_found);
        }
        else {
            if (response != null) {
                msg = response.describeError(this);
            }
            if (msg == null) {
                msg = getString(R.string.unknown_error);
            }
        }

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(title);
        dialog.setMessage(msg);

        // Fatal dialogs cannot be dismissed by back or by touching outside, so OK with
        // ExitClickListener is the only way to close them; a non-fatal OK just closes the dialog.
        if (isFatal) {
            dialog.setCancelable(false);
            dialog.setPositiveButton(android.R.string.ok, new ExitClickListener(this));
        }
        else {
            dialog.setPositiveButton(android.R.string.ok, null);
        }

        dialog.create().show();
    }

    /**
     * Shows the loading overlay.
     */
    public void showLoading() {
        loadingOverlay.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the loading overlay.
     */
    public void hideLoading() {
        loadingOverlay.setVisibility(View.GONE);
    }

    /**
     * Checks if Google Play Services is available and if it isn't it will alert the user.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        // On failure the method returns false after showing one of two dialogs, and both use
        // ExitCancelListener when cancelled.
        if (resultCode != ConnectionResult.SUCCESS) {
            ExitCancelListener cancelListener = new ExitCancelListener(this);

            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                // Recoverable results get the Play Services error dialog with request code 0;
                // other results get a plain message whose button runs CancelDialogListener.
                GooglePlayServicesUtil.getErrorDialog(resultCode, this, 0, cancelListener).show();
            }
            else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("This app uses Google Play Services. Please install or update Google Play Services.");
                builder.setNegativeButton(android.R.string.ok, new CancelDialogListener(this));
                builder.setOnCancelListener(cancelListener);
                builder.create().show();
            }
            return false;
        }
        return true;
    }

    @Override
    public LocationDataManager getLocationManager() {
        return locationDataManager;
    }

    public void runWhenReady(Runnable runnable) {
        // Loads app info asynchronously and hands the runnable to SettingsLoadCallback, so the
        // caller's work is deferred to that callback.
        WebService.getAppInfo(this).executeAsync(new SettingsLoadCallback(this, runnable));
    }

    @Override
    public void onBeaconServiceConnect() {
        beaconManager.setMonitorNotifier(new BeaconListener(this));

        Identifier
                major = null,
                minor = null,
                uid = null;

        try {
            // beaconUdid is dereferenced directly. Major and minor must be decimal integer
            // strings, because Integer.valueOf throws NumberFormatException otherwise and only
            // RemoteException is caught.
            uid = Identifier.parse(appData.site.beaconUdid);
            if (appData.site.beaconMajor != null) {
                major = Identifier.fromInt(Integer.valueOf(appData.site.beaconMajor));
            }
            if (appData.site.beaconMinor != null) {
                minor = Identifier.fromInt(Integer.valueOf(appData.site.beaconMinor));
            }

            // A null major or minor leaves that identifier unset in the Region, so it matches any
            // value; for example, a config with only a UUID monitors every beacon with that UUID.
            beaconManager.startMonitoringBeaconsInRegion(new Region("com.lorlazo.app688", uid, major, minor));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While the loading overlay is visible, every menu selection is consumed and ignored;
        // otherwise the current fragment gets first chance before the default handling.
        if (!loadingOverlay.isShown()) {
            if (getCurrentFragment() != null && getCurrentFragment().onOptionsItemSelected(item)) {
                return true;
            }

            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * Allows to replace fragment in the center container, we override this to check for a network connection before displaying the fragment.
     */
    @Override
    public void replaceFragment(int containerId, BaseFragment fragment, TransitionOptions options) {
        boolean showFragment = true;

        // Only ActivityFragment subclasses whose isReplaceAllowed returns true are
        // network-checked; when offline, checkInternet shows its dialog and the fragment is
        // dropped without being shown.
        if (fragment instanceof ActivityFragment) {
            if (((ActivityFragment) fragment).isReplaceAllowed()) {
                showFragment = checkInternet();
            }
        }

        if (showFragment) {
            super.replaceFragment(containerId, fragment, options);
        }
    }

    /**
     * Checks if the internet connection is available and shows the error dialog if it isn't.
     *
     * @return returns whether or not the internet conection is available.
     */
    public boolean checkInternet() {
        if (!CommonUtils.isNetworkAvailable(this)) {
            UiHelper.showDialog(this, "There has been an error",
                    "Please check your internet connection and try again.", getString(android.R.string.ok));
            return false;
        }
        return true;
    }

    final void openShacharitPdf() {

        AssetManager assetManager = getAssets();


        // The PDF is copied once from assets into the app's external Docs directory and reused on
        // later calls while the file exists.
        File file = new File(getExternalFilesDir("Docs"), "Shacharit.pdf");
        if(!file.exists()) {
            InputStream in = null;
            OutputStream out = null;
            try
            {
                in = assetManager.open("Shacharit.pdf");
                out = new FileOutputStream(file);
                IOUtils.copy(in, out);
                in.close();
                out.flush();
                out.close();
            } catch(Exception e)
            {
                Log.e("tag", e.getMessage());
                IOUtils.closeQuietly(in);
                IOUtils.closeQuietly(out);
                // A failed copy deletes the partial file so the next call retries the copy; the
                // view intent below is still sent.
                file.delete();
            }
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/pdf");
        // Shows a toast with this text when no installed app can handle application/pdf.
        IntentHelper.startOrToast(this, intent, "No applications found to open PDF");
    }


}
