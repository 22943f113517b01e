/*
 * Shows the phone-side settings screen: two switches for the notification preferences, a license
 * notice, and legal text with a clickable attributions link. Flipping a switch writes to the
 * default preferences. Preference changes flow back through the injector into the switches, with
 * the switch listener detached during the update so no write or click event loops back. onCreate
 * also records that the app has been launched, starts a Wi-Fi scan thread, checks the license and
 * asks for location permission when needed.
 */
package me.brasanor.wearwifimanager;

import a.a.b.n;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.analytics.HitBuilders;

import me.brasanor.preferenceinjector.InjectPreference;
import me.brasanor.preferenceinjector.OnPreferenceChange;
import me.brasanor.preferenceinjector.PreferenceDefault;
import me.brasanor.preferenceinjector.PreferenceInjector;

public class MainActivity extends android.support.v7.app.AppCompatActivity implements CompoundButton.OnCheckedChangeListener {

    /**
     * MainActivity$$SharedPreferenceInjector reads the two boolean defaults when a key is absent,
     * so both notification switches start checked.
     */
    @PreferenceDefault("sdaibraiegsndhues") static String PREF_PURCHASE_STATE_DEFAULT = "arbitrary_invalid_code";
    @PreferenceDefault("notify_available_networks") static boolean PREF_NOTIFY_AVAILABLE_NETWORKS_DEFAULT = true;
    @PreferenceDefault("notify_hotspot") static boolean PREF_NOTIFY_HOTSPOT_DEFAULT = true;

    @InjectView(R.id.notify_available_networks)
    SwitchCompat mNetworkNotification;
    @InjectView(R.id.notify_hotspot)
    SwitchCompat mHotspotNotification;
    @InjectView(R.id.license_notice)
    View mLicenseNotice;
    @InjectView(R.id.description_legal)
    TextView mLegalDescription;

    SharedPreferences preferences;

    private void setupLegalText(){
        final ActivityLinkSpan attributionPressHandler = new ActivityLinkSpan(this);
        // Span attribution text
        final SpannableStringBuilder sb = new SpannableStringBuilder();
        sb.append( Html.fromHtml(getString(R.string.attributions)) );
        // The span covers the whole appended attribution text, from 0 to its length, so a tap
        // anywhere in it is handled by the ActivityLinkSpan.
        sb.setSpan(attributionPressHandler, 0, sb.length(), 0);

        mLegalDescription.setText(Html.fromHtml(getString(R.string.description_legal)));
        mLegalDescription.append(sb);
        // LinkMovementMethod is what lets clickable spans in a TextView receive taps.
        mLegalDescription.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 65 matches the request code passed with the permission request in onCreate.
        if(requestCode==65) {
            PermissionHelper.dismissPermissionNotice(this);
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    // <editor-fold desc="OSS Attribution">

    /**
     * Show the open-source libraries and resources used in this app
     */
    final void showAttributions(){
        com.ftinc.attributr.a_2.a(this, getString(R.string.title_attributions), R.raw.license_config, R.drawable.ic_launcher, R.style.AttributionTheme);
    }

    // </editor-fold desc="OSS Attribution">


    // <editor-fold desc="Register some listeners to catch events">

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The button is identified by reference. The settings click event below is sent for any
        // button, even one that matches neither switch.
        if(buttonView==mNetworkNotification){
            preferences.edit().putBoolean("notify_available_networks", isChecked).apply();

        } else if(buttonView==mHotspotNotification){
            preferences.edit().putBoolean("notify_hotspot", isChecked).apply();
        }

        AnalyticsHolder.getTracker(this).send(new HitBuilders.EventBuilder()
                .setCategory("HandheldApp")
                .setAction("click")
                .setLabel("settings")
                .build());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The view fields are null until injection, so this must come before the listener setup
        // below.
        ButterKnife.inject(this);

        // Register listeners
        mNetworkNotification.setOnCheckedChangeListener(this);
        mHotspotNotification.setOnCheckedChangeListener(this);

        // Legal text setup
        setupLegalText();

        // Mark the app as launched
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // DataListenerService reads app_launched to stop opening this activity on /launch
        // messages.
        preferences.edit()
                .putBoolean("app_launched", true)
                .apply();

        ScanReceiver.startScanning(this);

        // Injection immediately calls both notification callbacks with the stored or default
        // values, which sets the switches.
        PreferenceInjector.inject(MainActivity.this);

        // Check the license status
        LicenseHelper.checkLicense(this);

        a.a.b.a_2.a(this).a(3).a(n.NONE).a();

        // Request the location permission if it is needed
        if(PermissionHelper.needsLocationPermission(this)) {
            // Cast to byte; the value comes back as 65 in onRequestPermissionsResult.
            PermissionHelper.requestLocationPermission(this, (byte) 65);
        }
    }

    // </editor-fold desc="Register some listeners to catch events">


        @InjectPreference(value="notify_available_networks", listen=true)
        void onPreferenceChangeNotifyAvailableNetworks(boolean newValue) {
        // Detaching the listener keeps setChecked from calling onCheckedChanged, which would write
        // the same value back and send an extra click event.
        mNetworkNotification.setOnCheckedChangeListener(null);
        mNetworkNotification.setChecked(newValue);
        mNetworkNotification.setOnCheckedChangeListener(MainActivity.this);
    }

    @InjectPreference(value="notify_hotspot", listen=true)
    void onPreferenceChangeNotifyHotspot(boolean newValue) {
        mHotspotNotification.setOnCheckedChangeListener(null);
        mHotspotNotification.setChecked(newValue);
        mHotspotNotification.setOnCheckedChangeListener(MainActivity.this);
    }

    @OnPreferenceChange("sdaibraiegsndhues")
    void onPreferenceChangePurchaseState() {
        // Runs whenever the sdaibraiegsndhues preference changes, rechecking the license to show
        // or hide the notice.
        final boolean isLicensed = LicenseHelper.isLicensed(this, true);
        mLicenseNotice.setVisibility( (isLicensed) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super so the injector drops its references to this activity.
        PreferenceInjector.stopListening(MainActivity.this);
        super.onDestroy();
    }
}
