/*
 * Resolves an inflated layout's root view to the matching data-binding class for the 45 layouts
 * listed here, and answers the reverse lookups the binding runtime asks for. A caller passes a
 * resource layout id; layoutIdLookup turns it into a local number from 1 to 45, and getDataBinder
 * switches on that number, checks the root view's tag against the expected "layout/<name>_0"
 * string and constructs the binding. getLayoutId goes the other way, from tag string to resource
 * id through layoutIdsByTag, and convertBrIdToString names variable ids from brNames. All three
 * tables are filled once in static blocks and only read afterwards; collectDependencies supplies
 * one further mapper for the runtime to use beside this one.
 */
package app.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.nortevik.arizesetup.R;

import app.databinding2.AccountBinding;
import app.databinding2.CommunityListBinding;
import app.databinding2.InputSnBinding;
import app.databinding2.DialogBinding;
import app.databinding2.LoginBinding;
import app.databinding2.CommunityMainBinding;
import app.databinding2.NetConfigBinding;
import app.databinding2.SelectDeviceBinding;
import app.databinding2.ScanQrBinding;
import app.databinding2.SearchBinding;
import app.databinding2.SubDeviceInfoBinding;
import app.databinding2.TroubleshootingBinding;
import app.databinding2.AddHubBinding;
import app.databinding2.AddSmokeListenerBinding;
import app.databinding2.DeviceRunTestBinding;
import app.databinding2.BleGuideBinding;
import app.databinding2.WiFiGotoSettingBinding;
import app.databinding2.DeviceConnectBinding;
import app.databinding2.WiFiConfigStatusBinding;
import app.databinding2.SnInputBinding;
import app.databinding2.WifiConfigBinding;
import app.databinding2.DeviceTestBinding;
import app.databinding2.LockConnectBinding;
import app.databinding2.NetConfigPasswordBinding;
import app.databinding2.ConnectionFailedBinding;
import app.databinding2.SuccessBinding;
import app.databinding2.NetConfigConnectingBinding;
import app.databinding2.NetConfigListBinding;
import app.databinding2.ConnectFailedBinding;
import app.databinding2.WiFiPairBinding;
import app.databinding2.DeviceInfoBinding;
import app.databinding2.ScanQrCodeBinding;
import app.databinding2.SelectModeBinding;
import app.databinding2.ErrorStateBinding;
import app.databinding2.SmokeListenerConnectBinding;
import app.databinding2.SmokeListenerTestModeBinding;
import app.databinding2.DeviceFinishBinding;
import app.databinding2.UnitBinding;
import app.databinding2.UnitsListBinding;
import app.databinding2.WiFiConfigSuccessBinding;
import app.databinding2.WiFiConfigConnectingBinding;
import app.databinding2.WiFiRefreshBinding;
import app.databinding2.LockPairingModeCodeBinding;
import app.databinding2.HubScanBinding;
import app.databinding2.LockSetUpMasterCodeBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

/**
 * DataBinderMapper implementation for Application modules.
 */
public class AppDataBinderMapper extends DataBinderMapper {

    /**
     * Keys are R.layout resource ids and values the local case numbers used by the switch in
     * getDataBinder; the initial capacity 45 matches the 45 puts below. A layout that is not
     * present reads back as 0 from SparseIntArray.get, which is why both getDataBinder overloads
     * test for a value above 0 and why no local number may be 0.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(45);
    //Used R(Resource) class to generate a code
    static {
        // Entries are keyed by resource id, so their order here has no effect; what matters is
        // that each local number appears once and has a case of the same number in getDataBinder.
        // Example: fragment_lock_connect maps to 23, and case 23 checks for
        // "layout/fragment_lock_connect_0" and builds LockConnectBinding. Adding a layout means a
        // new number here, a new case with that number, and a new tag entry in layoutIdsByTag.
        layoutIdLookup.put(R.layout.fragment_lock_connect, 23);
        layoutIdLookup.put(R.layout.fragment_enter_wifi_password, 21);
        layoutIdLookup.put(R.layout.fragment_net_config_wifi_connect_success, 26);
        layoutIdLookup.put(R.layout.fragment_net_config_wifi_connecting, 27);
        layoutIdLookup.put(R.layout.fragment_connect_ap_guide, 17);
        layoutIdLookup.put(R.layout.fragment_smoke_listener_test_mode, 36);
        layoutIdLookup.put(R.layout.fragment_ble_guide, 16);
        layoutIdLookup.put(R.layout.activity_search, 10);
        layoutIdLookup.put(R.layout.fragment_smoke_listener_test_mode_finish, 37);
        layoutIdLookup.put(R.layout.fragment_add_smoke_listener, 14);
        layoutIdLookup.put(R.layout.fragment_net_config_enter_password, 24);
        layoutIdLookup.put(R.layout.activity_net_config_select_device, 8);
        layoutIdLookup.put(R.layout.fragment_add_failed, 12);
        layoutIdLookup.put(R.layout.fragment_scan, 32);
        layoutIdLookup.put(R.layout.activity_main, 6);
        layoutIdLookup.put(R.layout.activity_location_setting, 4);
        layoutIdLookup.put(R.layout.fragment_pair_hub_guide, 30);
        layoutIdLookup.put(R.layout.activity_enter_s_n_code, 3);
        layoutIdLookup.put(R.layout.lock_pairing_mode_code_fragment, 43);
        layoutIdLookup.put(R.layout.activity_community_list, 2);
        layoutIdLookup.put(R.layout.fragment_unit, 38);
        layoutIdLookup.put(R.layout.fragment_wifi_connecting, 41);
        layoutIdLookup.put(R.layout.fragment_select_device_mode, 33);
        layoutIdLookup.put(R.layout.activity_sub_device_info, 11);
        layoutIdLookup.put(R.layout.fragment_enter_s_n_code, 20);
        layoutIdLookup.put(R.layout.fragment_net_config_wifi_list, 28);
        layoutIdLookup.put(R.layout.fragment_lock_add_successfully, 22);
        layoutIdLookup.put(R.layout.fragment_smoke_listener_add_failed, 34);
        layoutIdLookup.put(R.layout.scan_failed_fragment, 44);
        layoutIdLookup.put(R.layout.fragment_reset_smoke_listener, 31);
        layoutIdLookup.put(R.layout.fragment_add_hub, 13);
        layoutIdLookup.put(R.layout.activity_scan, 9);
        layoutIdLookup.put(R.layout.fragment_net_config_wifi_connect_failed, 25);
        layoutIdLookup.put(R.layout.fragment_smoke_listener_connect, 35);
        layoutIdLookup.put(R.layout.fragment_units_list, 39);
        layoutIdLookup.put(R.layout.fragment_net_config_wifi_not_find, 29);
        layoutIdLookup.put(R.layout.activity_account_info, 1);
        layoutIdLookup.put(R.layout.activity_net_config, 7);
        layoutIdLookup.put(R.layout.fragment_device_connect, 18);
        layoutIdLookup.put(R.layout.fragment_device_status, 19);
        layoutIdLookup.put(R.layout.fragment_wifi_list, 42);
        layoutIdLookup.put(R.layout.activity_login, 5);
        layoutIdLookup.put(R.layout.fragment_wifi_connect_success, 40);
        layoutIdLookup.put(R.layout.fragment_add_successfully, 15);
        // The highest local number is 45, and the numbers 1 through 45 are each used exactly once
        // across these puts. They follow the alphabetical order of the layout names (1 for
        // activity_account_info, 45 for set_up_master_code_fragment), the same order as the
        // entries of layoutIdsByTag, not the order of these lines.
        layoutIdLookup.put(R.layout.set_up_master_code_fragment, 45);
    }

    /**
     * Each call builds a new list and a new mapper instance, so callers share no state through the
     * result.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 2 is only a sizing hint; the list ends up with one element.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // This DataBinderMapperImpl is the one imported from
        // androidx.databinding.library.baseAdapters, not a class of this package.
        result.add(new DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single-root layout. The result depends on two checks in order.
     * First, the layout id must be one of the 45 in layoutIdLookup; otherwise null is returned and
     * no tag is read. Second, the root view must carry the tag string of that exact layout;
     * otherwise an exception is thrown. bindingComponent is passed unchanged to the binding
     * constructor.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Translates the resource id into the local case number; an unknown id gives 0.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        // Zero means the layout is not handled here, so control skips to the final return null
        // without touching the view.
        if(localizedLayoutId > 0) {
            // The root tag proves which layout the view was inflated from; a binding class is
            // constructed only after the tag matches.
            final Object tag = view.getTag();
            // A missing tag on a known layout is treated as an error rather than a miss, so this
            // throws instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case calls equals on the string literal, so a tag of a non-String type simply
            // fails to match instead of failing the call. A String tag with other text, for
            // example "layout/fragment_unit_1" for case 38, also fails. Either way the case throws
            // IllegalArgumentException. No case falls through, since every one either returns or
            // throws.
            switch(localizedLayoutId) {
                // Example trace: a view inflated from activity_account_info arrives with that
                // layout's resource id. layoutIdLookup yields 1, and a root tag of
                // "layout/activity_account_info_0" makes this case return an AccountBinding over
                // the view.
                case  1: {
                    if("layout/activity_account_info_0".equals(tag)) {
                        return new AccountBinding(bindingComponent, view);
                    }
                    // The message names the expected layout and echoes the tag received. This
                    // separates a view from the wrong layout from an untagged one, which gets the
                    // RuntimeException above instead.
                    throw new IllegalArgumentException("The tag for activity_account_info is invalid. Received: " + tag);
                }
                case  2: {
                    if("layout/activity_community_list_0".equals(tag)) {
                        return new CommunityListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_community_list is invalid. Received: " + tag);
                }
                case  3: {
                    if("layout/activity_enter_s_n_code_0".equals(tag)) {
                        return new InputSnBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_enter_s_n_code is invalid. Received: " + tag);
                }
                // The binding class for a case is chosen by the local number, not by matching
                // names: activity_location_setting, number 4, is served by DialogBinding. Renaming
                // either side therefore needs this case, the lookup entry and the tag entry
                // changed together.
                case  4: {
                    if("layout/activity_location_setting_0".equals(tag)) {
                        return new DialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_location_setting is invalid. Received: " + tag);
                }
                case  5: {
                    if("layout/activity_login_0".equals(tag)) {
                        return new LoginBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
                }
                case  6: {
                    if("layout/activity_main_0".equals(tag)) {
                        return new CommunityMainBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                }
                case  7: {
                    if("layout/activity_net_config_0".equals(tag)) {
                        return new NetConfigBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_net_config is invalid. Received: " + tag);
                }
                case  8: {
                    if("layout/activity_net_config_select_device_0".equals(tag)) {
                        return new SelectDeviceBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_net_config_select_device is invalid. Received: " + tag);
                }
                case  9: {
                    if("layout/activity_scan_0".equals(tag)) {
                        return new ScanQrBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_scan is invalid. Received: " + tag);
                }
                case  10: {
                    if("layout/activity_search_0".equals(tag)) {
                        return new SearchBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
                }
                case  11: {
                    if("layout/activity_sub_device_info_0".equals(tag)) {
                        return new SubDeviceInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_sub_device_info is invalid. Received: " + tag);
                }
                case  12: {
                    if("layout/fragment_add_failed_0".equals(tag)) {
                        return new TroubleshootingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_failed is invalid. Received: " + tag);
                }
                case  13: {
                    if("layout/fragment_add_hub_0".equals(tag)) {
                        return new AddHubBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_hub is invalid. Received: " + tag);
                }
                case  14: {
                    if("layout/fragment_add_smoke_listener_0".equals(tag)) {
                        return new AddSmokeListenerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_smoke_listener is invalid. Received: " + tag);
                }
                // In the same way, fragment_add_successfully, number 15, yields
                // DeviceRunTestBinding, so the binding name gives no hint of the layout it serves.
                case  15: {
                    if("layout/fragment_add_successfully_0".equals(tag)) {
                        return new DeviceRunTestBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_add_successfully is invalid. Received: " + tag);
                }
                case  16: {
                    if("layout/fragment_ble_guide_0".equals(tag)) {
                        return new BleGuideBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_ble_guide is invalid. Received: " + tag);
                }
                case  17: {
                    if("layout/fragment_connect_ap_guide_0".equals(tag)) {
                        return new WiFiGotoSettingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_connect_ap_guide is invalid. Received: " + tag);
                }
                case  18: {
                    if("layout/fragment_device_connect_0".equals(tag)) {
                        return new DeviceConnectBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_device_connect is invalid. Received: " + tag);
                }
                case  19: {
                    if("layout/fragment_device_status_0".equals(tag)) {
                        return new WiFiConfigStatusBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_device_status is invalid. Received: " + tag);
                }
                case  20: {
                    if("layout/fragment_enter_s_n_code_0".equals(tag)) {
                        return new SnInputBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_enter_s_n_code is invalid. Received: " + tag);
                }
                case  21: {
                    if("layout/fragment_enter_wifi_password_0".equals(tag)) {
                        return new WifiConfigBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_enter_wifi_password is invalid. Received: " + tag);
                }
                case  22: {
                    if("layout/fragment_lock_add_successfully_0".equals(tag)) {
                        return new DeviceTestBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_lock_add_successfully is invalid. Received: " + tag);
                }
                case  23: {
                    if("layout/fragment_lock_connect_0".equals(tag)) {
                        return new LockConnectBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_lock_connect is invalid. Received: " + tag);
                }
                case  24: {
                    if("layout/fragment_net_config_enter_password_0".equals(tag)) {
                        return new NetConfigPasswordBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_net_config_enter_password is invalid. Received: " + tag);
                }
                case  25: {
                    if("layout/fragment_net_config_wifi_connect_failed_0".equals(tag)) {
                        return new ConnectionFailedBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_net_config_wifi_connect_failed is invalid. Received: " + tag);
                }
                case  26: {
                    if("layout/fragment_net_config_wifi_connect_success_0".equals(tag)) {
                        return new SuccessBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_net_config_wifi_connect_success is invalid. Received: " + tag);
                }
                case  27: {
                    if("layout/fragment_net_config_wifi_connecting_0".equals(tag)) {
                        return new NetConfigConnectingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_net_config_wifi_connecting is invalid. Received: " + tag);
                }
                case  28: {
                    if("layout/fragment_net_config_wifi_list_0".equals(tag)) {
                        return new NetConfigListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_net_config_wifi_list is invalid. Received: " + tag);
                }
                case  29: {
                    if("layout/fragment_net_config_wifi_not_find_0".equals(tag)) {
                        return new ConnectFailedBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_net_config_wifi_not_find is invalid. Received: " + tag);
                }
                case  30: {
                    if("layout/fragment_pair_hub_guide_0".equals(tag)) {
                        return new WiFiPairBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_pair_hub_guide is invalid. Received: " + tag);
                }
                case  31: {
                    if("layout/fragment_reset_smoke_listener_0".equals(tag)) {
                        return new DeviceInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_reset_smoke_listener is invalid. Received: " + tag);
                }
                case  32: {
                    if("layout/fragment_scan_0".equals(tag)) {
                        return new ScanQrCodeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_scan is invalid. Received: " + tag);
                }
                case  33: {
                    if("layout/fragment_select_device_mode_0".equals(tag)) {
                        return new SelectModeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_device_mode is invalid. Received: " + tag);
                }
                case  34: {
                    if("layout/fragment_smoke_listener_add_failed_0".equals(tag)) {
                        return new ErrorStateBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_smoke_listener_add_failed is invalid. Received: " + tag);
                }
                case  35: {
                    if("layout/fragment_smoke_listener_connect_0".equals(tag)) {
                        return new SmokeListenerConnectBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_smoke_listener_connect is invalid. Received: " + tag);
                }
                case  36: {
                    if("layout/fragment_smoke_listener_test_mode_0".equals(tag)) {
                        return new SmokeListenerTestModeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_smoke_listener_test_mode is invalid. Received: " + tag);
                }
                case  37: {
                    if("layout/fragment_smoke_listener_test_mode_finish_0".equals(tag)) {
                        return new DeviceFinishBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_smoke_listener_test_mode_finish is invalid. Received: " + tag);
                }
                case  38: {
                    if("layout/fragment_unit_0".equals(tag)) {
                        return new UnitBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_unit is invalid. Received: " + tag);
                }
                case  39: {
                    if("layout/fragment_units_list_0".equals(tag)) {
                        return new UnitsListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_units_list is invalid. Received: " + tag);
                }
                case  40: {
                    if("layout/fragment_wifi_connect_success_0".equals(tag)) {
                        return new WiFiConfigSuccessBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wifi_connect_success is invalid. Received: " + tag);
                }
                case  41: {
                    if("layout/fragment_wifi_connecting_0".equals(tag)) {
                        return new WiFiConfigConnectingBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wifi_connecting is invalid. Received: " + tag);
                }
                case  42: {
                    if("layout/fragment_wifi_list_0".equals(tag)) {
                        return new WiFiRefreshBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_wifi_list is invalid. Received: " + tag);
                }
                case  43: {
                    if("layout/lock_pairing_mode_code_fragment_0".equals(tag)) {
                        return new LockPairingModeCodeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for lock_pairing_mode_code_fragment is invalid. Received: " + tag);
                }
                case  44: {
                    if("layout/scan_failed_fragment_0".equals(tag)) {
                        return new HubScanBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for scan_failed_fragment is invalid. Received: " + tag);
                }
                // The last case matches the highest number in layoutIdLookup; a number with no
                // case here would skip the switch and reach the final return null.
                case  45: {
                    if("layout/set_up_master_code_fragment_0".equals(tag)) {
                        return new LockSetUpMasterCodeBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for set_up_master_code_fragment is invalid. Received: " + tag);
                }
            }
        }
        // Reached when the layout id is not in layoutIdLookup; for the 45 known ids, every case
        // returns or throws first.
        return null;
    }

    /**
     * Handles layouts whose inflation produced several root views. A null or empty array returns
     * null at once. For a known layout id, only the first view's tag is read, and a null tag
     * throws. Otherwise every path here ends in null, so none of the 45 layouts is bound through
     * this overload.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Returning here keeps the views[0] access below from throwing NullPointerException or
        // ArrayIndexOutOfBoundsException.
        if(views == null || views.length == 0) {
            return null;
        }
        // This is the same resource-to-local translation as in the single-view overload; 0 means
        // the layout is not one of the 45.
        int localizedLayoutId = layoutIdLookup.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root view's tag is checked; later views in the array are not
            // examined.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // A known layout whose first view is tagged ends here with null, as does an unknown
        // layout.
        return null;
    }

    /** The root tag of each layout ("layout/<name>_0") to its layout id, for getLayoutId(String). */
    private static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(45);
    static {
        // Each key wraps the layout name as "layout/" + name + "_0", the same literal the matching
        // case in getDataBinder compares against. Each value is the resource id that
        // layoutIdLookup also uses as its key. These 45 entries correspond one to one with the 45
        // entries of layoutIdLookup, and a tag missing here makes getLayoutId report 0 for that
        // layout.
        layoutIdsByTag.put("layout/activity_account_info_0", R.layout.activity_account_info);
        layoutIdsByTag.put("layout/activity_community_list_0", R.layout.activity_community_list);
        layoutIdsByTag.put("layout/activity_enter_s_n_code_0", R.layout.activity_enter_s_n_code);
        layoutIdsByTag.put("layout/activity_location_setting_0", R.layout.activity_location_setting);
        layoutIdsByTag.put("layout/activity_login_0", R.layout.activity_login);
        layoutIdsByTag.put("layout/activity_main_0", R.layout.activity_main);
        layoutIdsByTag.put("layout/activity_net_config_0", R.layout.activity_net_config);
        layoutIdsByTag.put("layout/activity_net_config_select_device_0", R.layout.activity_net_config_select_device);
        layoutIdsByTag.put("layout/activity_scan_0", R.layout.activity_scan);
        layoutIdsByTag.put("layout/activity_search_0", R.layout.activity_search);
        layoutIdsByTag.put("layout/activity_sub_device_info_0", R.layout.activity_sub_device_info);
        layoutIdsByTag.put("layout/fragment_add_failed_0", R.layout.fragment_add_failed);
        layoutIdsByTag.put("layout/fragment_add_hub_0", R.layout.fragment_add_hub);
        layoutIdsByTag.put("layout/fragment_add_smoke_listener_0", R.layout.fragment_add_smoke_listener);
        layoutIdsByTag.put("layout/fragment_add_successfully_0", R.layout.fragment_add_successfully);
        layoutIdsByTag.put("layout/fragment_ble_guide_0", R.layout.fragment_ble_guide);
        layoutIdsByTag.put("layout/fragment_connect_ap_guide_0", R.layout.fragment_connect_ap_guide);
        layoutIdsByTag.put("layout/fragment_device_connect_0", R.layout.fragment_device_connect);
        layoutIdsByTag.put("layout/fragment_device_status_0", R.layout.fragment_device_status);
        layoutIdsByTag.put("layout/fragment_enter_s_n_code_0", R.layout.fragment_enter_s_n_code);
        layoutIdsByTag.put("layout/fragment_enter_wifi_password_0", R.layout.fragment_enter_wifi_password);
        layoutIdsByTag.put("layout/fragment_lock_add_successfully_0", R.layout.fragment_lock_add_successfully);
        layoutIdsByTag.put("layout/fragment_lock_connect_0", R.layout.fragment_lock_connect);
        layoutIdsByTag.put("layout/fragment_net_config_enter_password_0", R.layout.fragment_net_config_enter_password);
        layoutIdsByTag.put("layout/fragment_net_config_wifi_connect_failed_0", R.layout.fragment_net_config_wifi_connect_failed);
        layoutIdsByTag.put("layout/fragment_net_config_wifi_connect_success_0", R.layout.fragment_net_config_wifi_connect_success);
        layoutIdsByTag.put("layout/fragment_net_config_wifi_connecting_0", R.layout.fragment_net_config_wifi_connecting);
        layoutIdsByTag.put("layout/fragment_net_config_wifi_list_0", R.layout.fragment_net_config_wifi_list);
        layoutIdsByTag.put("layout/fragment_net_config_wifi_not_find_0", R.layout.fragment_net_config_wifi_not_find);
        layoutIdsByTag.put("layout/fragment_pair_hub_guide_0", R.layout.fragment_pair_hub_guide);
        layoutIdsByTag.put("layout/fragment_reset_smoke_listener_0", R.layout.fragment_reset_smoke_listener);
        layoutIdsByTag.put("layout/fragment_scan_0", R.layout.fragment_scan);
        layoutIdsByTag.put("layout/fragment_select_device_mode_0", R.layout.fragment_select_device_mode);
        layoutIdsByTag.put("layout/fragment_smoke_listener_add_failed_0", R.layout.fragment_smoke_listener_add_failed);
        layoutIdsByTag.put("layout/fragment_smoke_listener_connect_0", R.layout.fragment_smoke_listener_connect);
        layoutIdsByTag.put("layout/fragment_smoke_listener_test_mode_0", R.layout.fragment_smoke_listener_test_mode);
        layoutIdsByTag.put("layout/fragment_smoke_listener_test_mode_finish_0", R.layout.fragment_smoke_listener_test_mode_finish);
        layoutIdsByTag.put("layout/fragment_unit_0", R.layout.fragment_unit);
        layoutIdsByTag.put("layout/fragment_units_list_0", R.layout.fragment_units_list);
        layoutIdsByTag.put("layout/fragment_wifi_connect_success_0", R.layout.fragment_wifi_connect_success);
        layoutIdsByTag.put("layout/fragment_wifi_connecting_0", R.layout.fragment_wifi_connecting);
        layoutIdsByTag.put("layout/fragment_wifi_list_0", R.layout.fragment_wifi_list);
        layoutIdsByTag.put("layout/lock_pairing_mode_code_fragment_0", R.layout.lock_pairing_mode_code_fragment);
        layoutIdsByTag.put("layout/scan_failed_fragment_0", R.layout.scan_failed_fragment);
        // HashMap lookups match keys by string equality, so a tag passed to getLayoutId must match
        // character for character, including the "_0" suffix.
        layoutIdsByTag.put("layout/set_up_master_code_fragment_0", R.layout.set_up_master_code_fragment);
    }

    /** The names of the variable ids the bindings accept (their BR ids), for convertBrIdToString(int). */
    private static final SparseArray<String> brNames = new SparseArray<String>(13);
    static {
        // In the data-binding library, id 0 (BR._all) refers to all variables of a binding at once
        // rather than to one named variable.
        brNames.put(0, "_all");
        // Ids 1 to 12 name the binding variables. Because ids run without gaps from 0 to 12,
        // convertBrIdToString returns a name for any id in that range and null outside it.
        brNames.put(1, "addFailedModel");
        brNames.put(2, "addDeviceModel");
        brNames.put(3, "communityListViewModel");
        brNames.put(4, "communityMainViewModel");
        brNames.put(5, "deviceConnectModel");
        brNames.put(6, "lockConnectViewModel");
        brNames.put(7, "scanViewModel");
        brNames.put(8, "searchViewModel");
        brNames.put(9, "lockViewModel");
        brNames.put(10, "unitViewModel");
        brNames.put(11, "unitsListViewModel");
        // "viewModel" at id 12 is the last entry; the capacity of 13 equals the count of ids 0
        // through 12.
        brNames.put(12, "viewModel");
    }

    /**
     * Maps a root tag string back to its layout resource id. Both a null tag and a tag absent from
     * layoutIdsByTag give 0, so callers cannot tell the two apart and should treat 0 as an unknown
     * layout.
     */
    @Override
    public int getLayoutId(String tag) {
        // Returning early makes the null case explicit; it gives the same 0 that the lookup-miss
        // path below would.
        if (tag == null) {
            return 0;
        }
        // Example: "layout/fragment_unit_0" yields R.layout.fragment_unit, while
        // "layout/fragment_unit" without the suffix yields null here.
        Integer layoutId = layoutIdsByTag.get(tag);
        // Unboxing happens only after the null check, so a miss cannot raise NullPointerException.
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * Looks up the variable name for a binding variable id in brNames. SparseArray.get returns
     * null for an id with no entry, so an id below 0 or above 12 gives null rather than an
     * exception; for example, 7 gives "scanViewModel".
     */
    @Override
    public String convertBrIdToString(int localId) {
        return brNames.get(localId);
    }
}
