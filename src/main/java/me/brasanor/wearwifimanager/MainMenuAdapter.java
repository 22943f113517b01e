/*
 * Supplies the four rows of the watch's main menu: Wi-Fi state, current network, hotspot state and
 * a plain fourth row, each built from resource arrays indexed by position. The constructor loads
 * titles, icons and status strings, then injects the four preference-backed fields and starts
 * listening for changes. When one of those preferences changes, the matching annotated method
 * marks its row changed, and bindItem rebuilds that row's text from the fields.
 * stopPreferenceListening unregisters the listener once the adapter is no longer used.
 */
package me.brasanor.wearwifimanager;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.wifi.WifiManager;
import android.support.wearable.view.WearableListView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.format.Formatter;
import android.text.style.RelativeSizeSpan;
import android.view.ViewGroup;

import me.brasanor.preferenceinjector.InjectPreference;
import me.brasanor.preferenceinjector.OnPreferenceChange;
import me.brasanor.preferenceinjector.PreferenceInjector;

public class MainMenuAdapter extends WearableListView.Adapter {
    private Context context;
    private String[] menuTitles;
    private TypedArray menuIcons;
    private String[] statusTexts;


    /**
     * These fields are package-private so the injector in this package can write them directly.
     */
    @InjectPreference(listen = true, value = "wifi_state")
    int wifiState = WifiManager.WIFI_STATE_UNKNOWN;

    @InjectPreference(listen = true, value = "hotspot_enabled")
    boolean apEnabled = false;

    @InjectPreference(listen = true, value = "ip_address")
    int address = 0;

    @InjectPreference(listen = true, value = "ssid")
    String ssid = "";


    public MainMenuAdapter(Context context){
        super();
        this.context = context;
        this.menuTitles = context.getResources().getStringArray(R.array.main_menu);
        this.menuIcons = context.getResources().obtainTypedArray(R.array.main_menu_icons);
        this.statusTexts = context.getResources().getStringArray(R.array.status);

        // Injection runs after the arrays are loaded; it reads stored values into the fields below
        // and registers a change listener.
        PreferenceInjector.inject(context, this);
    }

    private void fillWifiItem(MenuItemView view) {

        int icon;

        // Enabling counts as on, so the Wi-Fi icon from position 0 shows while the radio is
        // starting; any other state shows the off icon.
        if(wifiState == WifiManager.WIFI_STATE_ENABLED || wifiState == WifiManager.WIFI_STATE_ENABLING) {
            icon = menuIcons.getResourceId(0,0);
        } else {
            icon = R.drawable.ic_signal_wifi_off_white_24dp;
        }

        final SpannableStringBuilder mainString = new SpannableStringBuilder(menuTitles[0]);

        // wifiState indexes the status array directly, e.g. WIFI_STATE_ENABLED (3) picks the
        // fourth string, so the array needs an entry at every state value that can be stored.
        mainString.append(":\n").append(statusTexts[wifiState]);

        view.setIconAndText(icon, mainString);
    }

    private void fillNetworkItem(MenuItemView view) {

        int icon = menuIcons.getResourceId(1,0);
        final SpannableStringBuilder mainString = new SpannableStringBuilder(menuTitles[1]);
        mainString.append(":\n");

        // An address of 0 means no network, and the row shows the none text instead of SSID and
        // IP.
        if(address != 0) {
            // SSID and IP address are shown slightly smaller than the title
            final int start = mainString.length();
            // formatIpAddress reads the int in little-endian order, so 0x0100A8C0 shows as
            // 192.168.0.1.
            mainString.append(ssid).append("\n").append(Formatter.formatIpAddress(address));
            // The span runs from start to the current end, covering only the SSID and IP and
            // leaving the title at full size.
            mainString.setSpan(new RelativeSizeSpan(0.85f),start, mainString.length(), 0);

        } else {
            mainString.append(context.getString(R.string.network_none));
        }

        view.setIconAndText(icon, mainString);
    }

    private void fillHotspotItem(MenuItemView view) {
        int icon = menuIcons.getResourceId(2,0);
        final SpannableStringBuilder mainString = new SpannableStringBuilder(menuTitles[2]);
        mainString.append(":\n");

        // When the hotspot is off, the off icon replaces the one from position 2.
        if(!apEnabled) {
            icon = R.drawable.ic_portable_wifi_off_white_24dp;
            mainString.append(context.getString(R.string.default_summary_off));

        } else {
            mainString.append(context.getString(R.string.default_summary_on));
        }

        view.setIconAndText(icon, mainString);
    }

    @Override
    public int getItemCount() {
        // The row count follows the title array, while bindItem fills only positions 0 to 3.
        return menuTitles.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createItemHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((WearableListView.ViewHolder) viewHolder, i);
    }

    /**
     * Each position maps to its own fill method, matching the row numbers used by the notify calls
     * below.
     */
    public void bindItem(WearableListView.ViewHolder viewHolder, int i) {
        // createItemHolder always wraps a MenuItemView, so this cast holds for
        // holders made by this adapter.
        MenuItemView view = (MenuItemView) viewHolder.itemView;
        switch (i) {
            case 0: {
                fillWifiItem(view);

                break;
            }
            case 1: {
                fillNetworkItem(view);
                break;
            }
            case 2: {
                fillHotspotItem(view);
                break;
            }
            case 3: {
                // The fourth row has no state and shows only its icon and title.
                view.setIconAndText(menuIcons.getResourceId(3, 0), menuTitles[3]);
                break;
            }
        }

    }

    public WearableListView.ViewHolder createItemHolder(ViewGroup viewGroup, int i) {
        // Every position gets the same view type; the position argument is not used.
        final MenuItemView view = new MenuItemView(context);
        return new WearableListView.ViewHolder(view);
    }

    public void stopPreferenceListening() {
        // Call when the adapter is done with, so the preference store no longer holds its
        // listener.
        PreferenceInjector.stopListening(this);
    }


    // Each change refreshes the menu item at the matching position
    @OnPreferenceChange({"ssid", "ip_address"})
    void onAddressedChanged() {
        // Row 1 holds the network text, which uses both the SSID and the address.
        notifyItemChanged(1);
    }

    @OnPreferenceChange("hotspot_enabled")
    void onHotspotStateChanged() {
        notifyItemChanged(2);
    }

    @OnPreferenceChange("wifi_state")
    void onWifiStateChanged() {
        notifyItemChanged(0);
    }
}
