/*
 * Walks the thermostat's Wi-Fi set-up over Bluetooth LE through its screens under Robolectric with
 * a paused main looper: the device picker, the guide page that scans and connects, and the Wi-Fi
 * page, whose navigation graph moves between list, password, success and fail destinations. A
 * CloudStandIn and a ThermostatStandIn answer the app's HTTP and BLE traffic and record the calls,
 * frames, configs and logs that the assertions read. Each test first logs in, moves the launch
 * action and turns Bluetooth on; every page it builds is kept so that tearDown can close it. Work
 * spans io threads and the looper, so most steps wait through await.
 */
package com.nortevik.arizesetup.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.blankj.utilcode.util.SPUtils;
import com.nortevik.arizesetup.LaunchConfig;
import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.TestSession;
import com.nortevik.arizesetup.netconfig.config.NetConfigActivity;
import com.nortevik.arizesetup.netconfig.guide.BleGuideActivity;
import com.nortevik.standin.cloud.CloudStandIn;
import com.nortevik.standin.thermostat.ThermostatStandIn;
import app.netconfig.NetConfigOptions;
import android.Manifest;
import android.content.Context;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.FragmentManager;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.nortevik.arizesetup.dialog.NotFindDialog;
import com.nortevik.arizesetup.netconfig.selectdevice.LocationSettingActivity;
import com.nortevik.arizesetup.netconfig.selectdevice.SelectDeviceActivity;
import com.nortevik.network.cloud.wificonfig.WiFi;
import com.nortevik.standin.cloud.CloudModel;
import com.nortevik.widget.dialog.IOSMsgDialog;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import app.netconfig.NetConfigManager;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Putting a thermostat on Wi-Fi over Bluetooth LE, screen by screen, against the thermostat and cloud stand-ins. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BleSetupTest {
    /**
     * The address the thermostat answers the scan with.
     */
    private static final String MAC = "C0:FF:EE:00:33:29";
    private CloudStandIn cloud;
    private ThermostatStandIn thermostat;
    /**
     * Every controller that open builds, kept so that tearDown can pause, stop and destroy each
     * one in that order.
     */
    private final List<org.robolectric.android.controller.ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        cloud = new CloudStandIn().withDemoData().start();
        // Set before logging in, so the login and every later call go to this instance.
        System.setProperty("arize.cloud.baseUrl", cloud.baseUrl());
        // Logs in through the cloud API and saves the login, so the pages that need a session find
        // one without the login screen.
        TestSession.logInAsDemo();
        // Moves the launch action off the -1 that TestSession.clear restores; with -1, the pages
        // StartTest tries open the main screen and finish.
        LaunchConfig.INSTANCE.setLaunchAction(2);
        // Bluetooth starts on; the tests that need it off turn it off themselves.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The third number of each network is what the app saves as auth (3 and 0 in the asserts
        // below); the list is expected strongest first, matching the order -48, -67, -81.
        thermostat = new ThermostatStandIn(MAC)
                .addNetwork("Arize-Site", "arize2024", 3, -48, 6)
                .addNetwork("Lobby-Guest", "", 0, -67, 1)
                .addNetwork("Office", "office777", 3, -81, 11);
    }

    @After
    public void tearDown() {
        // the pages go as the app's would: their observers of the app-wide BLE state leave with them
        for (org.robolectric.android.controller.ActivityController<?> page : opened) page.pause().stop().destroy();
        cloud.stop();
        // Removes the TestScheduler some tests install as the computation scheduler, so later
        // tests run on real time again.
        RxJavaPlugins.reset();
        TestSession.clear(); // what a test's app leaves in statics
    }

    /**
     * Lets the main looper's clock run in steps of 100 ms (with short sleeps for the io threads) until [done]
     * holds or 20 s of looper time passed.
     */
    private static <T> T await(Supplier<T> done) throws InterruptedException {
        // 200 rounds of 100 ms of looper time make the 20 s; the 50 ms sleep is real time for the
        // io threads to post their results.
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            T value = done.get();
            // A value counts as done unless it is null or Boolean.FALSE, so the same helper waits
            // for a boolean, an intent, a dialog or a log entry and returns what it found.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(50);
        }
        // Null on a time-out; the callers assert on it.
        return null;
    }

    private <A extends Activity> A open(Class<A> type, Intent intent) {
        // setup takes the page through create, start and resume before it is used.
        org.robolectric.android.controller.ActivityController<A> page = Robolectric.buildActivity(type, intent).setup();
        opened.add(page);
        return page.get();
    }

    private static Intent nextStarted() {
        // Each call removes the intent it returns from Robolectric's queue, so a second call gives
        // the next started screen or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // The resource entry name makes a failure readable, and asserting enabled makes a tap the
        // user could not make fail the test.
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        assertTrue(activity.getResources().getResourceEntryName(id) + " is disabled", view.isEnabled());
        view.performClick();
        // Runs what the click posted at the current looper time, without moving the clock.
        ShadowLooper.idleMainLooper();
    }

    /** The guide page as the unit page / device picker open it, for the thermostat model. */
    private BleGuideActivity openGuide() {
        // The options used when no unit's device is being added; the unit case passes true and a
        // NetConfigDeviceInfo.
        return openGuide(new NetConfigOptions(false, null));
    }

    private BleGuideActivity openGuide(NetConfigOptions options) {
        // The device URL is the cloud's /devConn path for the model, the same the picker is
        // checked to pass in pickingTheThermostatAsksTheCloudAndOpensTheGuide.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BleGuideActivity.class)
                .putExtra("key_mqtt_url", cloud.baseUrl() + "/devConn/ast110")
                .putExtra("key_device_model", "ast110")
                .putExtra("key_net_config_intent", options);
        BleGuideActivity guide = open(BleGuideActivity.class, intent);
        ShadowLooper.idleMainLooper();
        return guide;
    }

    /** Guide page → "next" → scan, connect, key exchange, device info → the Wi-Fi set-up page. */
    private Intent connect() throws InterruptedException {
        return connect(new NetConfigOptions(false, null));
    }

    private Intent connect(NetConfigOptions options) throws InterruptedException {
        // Powered on before the guide opens, so the scan after next finds it; the not-found test
        // leaves it off instead.
        thermostat.powerOn();
        BleGuideActivity guide = openGuide(options);
        click(guide, R.id.btn_next);
        // Scanning, connecting, the key exchange and the info query all happen between the click
        // and the next started screen, so this waits up to 20 s of looper time.
        return await(BleSetupTest::nextStarted);
    }

    /** The Wi-Fi page opened by a successful connect, once the thermostat's list is shown. */
    private NetConfigActivity openWifiPage() throws InterruptedException {
        return openWifiPage(new NetConfigOptions(false, null));
    }

    private NetConfigActivity openWifiPage(NetConfigOptions options) throws InterruptedException {
        Intent next = connect(options);
        assertNotNull("the Wi-Fi page did not open", next);
        NetConfigActivity page = open(NetConfigActivity.class, next);
        // The list fills only after the page has asked the thermostat over BLE, so the page is
        // returned once rows are there; after a time-out it is returned anyway.
        await(() -> !listed(page).isEmpty());
        return page;
    }

    private static List<String> listed(NetConfigActivity page) {
        List<String> names = new ArrayList<>();
        RecyclerView list = page.findViewById(R.id.base_recycler_view);
        // Before the list fragment's view exists there is no list; the empty result keeps await
        // polling.
        if (list == null) return names;
        // The adapter's data holds only the rows, so a saved network shown in the header is not
        // among these names.
        for (Object wifi : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((WiFi) wifi).getSsid());
        }
        return names;
    }

    private static int destination(NetConfigActivity page) {
        // The navigation graph's current destination tells which step of the set-up the page is
        // showing.
        return Navigation.findNavController(page, R.id.nav_host_fragment_net_config).getCurrentDestination().getId();
    }

    /** The list of the Wi-Fi page with its rows, header and footer laid out. */
    private static RecyclerView laidOut(NetConfigActivity page) {
        RecyclerView list = page.findViewById(R.id.base_recycler_view);
        // Measured and laid out at 1080x4000, tall enough that every row, the header and the
        // footer become child views that can be found and tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Taps the row (or the header's "your network") showing [ssid]. */
    private static void tapNetwork(NetConfigActivity page, String ssid) {
        RecyclerView list = laidOut(page);
        // Only laid-out children are searched; the header also has a tv_wifi_name, hence the
        // visibility check.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tv_wifi_name);
            if (name != null && ssid.contentEquals(name.getText()) && name.getVisibility() == View.VISIBLE) {
                (row.hasOnClickListeners() ? row : name).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // The message lists the rows found, so a miss shows what the page had.
        throw new AssertionError(ssid + " is not on the list " + listed(page));
    }

    /**
     * On the password page: types [password] (null: ticks "no password"), and [ssid] when given (the manual page),
     * then taps connect.
     */
    private static void enterAndConnect(NetConfigActivity page, String ssid, String password) {
        // Only the manual page has a name field; null skips it.
        if (ssid != null) ((EditText) page.findViewById(R.id.et_wifi_name)).setText(ssid);
        if (password != null) {
            ((EditText) page.findViewById(R.id.et_sign_in_input_password)).setText(password);
        } else {
            // With no password the box is clicked once, which the open-network tests expect to
            // mark the network as open.
            page.findViewById(R.id.cb_show_password).performClick();
        }
        // 100 ms of looper time lets the typed text and the tick reach the page before the connect
        // button is checked for being enabled.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        click(page, R.id.btn_connect);
    }

    private static <T> T find(FragmentManager manager, Class<T> type) {
        // Depth-first through each fragment's child manager, since a dialog may be shown from a
        // fragment inside the navigation host; returns the first match, or null when none is
        // found.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    private static IOSMsgDialog dialog(FragmentActivity activity) {
        return find(activity.getSupportFragmentManager(), IOSMsgDialog.class);
    }

    /** The device picker with the thermostat tapped (Continue is enabled only once a device is picked). */
    private SelectDeviceActivity pickThermostat() {
        SelectDeviceActivity picker = open(SelectDeviceActivity.class, null);
        RecyclerView list = picker.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Continue starts disabled, so the tap below is what enables it.
        assertFalse(picker.findViewById(R.id.btn_continue).isEnabled());
        // Child index 1 depends on the order of the picker's rows; cl_mode is the part of the row
        // that takes the tap.
        list.getChildAt(1).findViewById(R.id.cl_mode).performClick(); // "Smart Thermostat - AST110"
        ShadowLooper.idleMainLooper();
        return picker;
    }

    @Test
    public void pickingTheThermostatAsksTheCloudAndOpensTheGuide() throws Exception {
        // The location permission and the GPS provider are granted here, so Continue passes both
        // checks that the next test runs into.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        SelectDeviceActivity picker = pickThermostat();
        click(picker, R.id.btn_continue);
        // The guide opens only after the cloud has answered, so this waits for it.
        Intent guide = await(BleSetupTest::nextStarted);
        assertNotNull(guide);
        assertEquals(BleGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("ast110", guide.getStringExtra("key_device_model"));
        assertEquals(cloud.baseUrl() + "/devConn/ast110", guide.getStringExtra("key_mqtt_url"));
    }

    @Test
    public void pickingTheThermostatWithBluetoothOrLocationOffAsksForThem() throws Exception {
        SelectDeviceActivity picker = pickThermostat();
        // Bluetooth is turned off only now, just before Continue.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        click(picker, R.id.btn_continue);
        assertEquals(picker.getString(R.string.device_add_device_open_ble_title), dialog(picker).getTitle());
        // The dialog stops the flow: no screen was started.
        assertEquals(null, nextStarted());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        click(picker, R.id.btn_continue); // no location permission yet
        // With Bluetooth on but no location permission granted, Continue opens the location
        // settings page instead of the guide.
        assertEquals(LocationSettingActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void nextFindsTheThermostatOpensASessionAndOpensTheWifiPage() throws Exception {
        Intent next = connect();
        assertNotNull("the Wi-Fi page did not open", next);
        assertEquals(NetConfigActivity.class.getName(), next.getComponent().getClassName());
        // Exactly one key exchange and one info query: a single session with no retries.
        assertEquals(1, thermostat.frames(ThermostatStandIn.OP_KEY_EXCHANGE).size());
        assertEquals(1, thermostat.frames(ThermostatStandIn.OP_QUERY_INFO).size());
        assertTrue(thermostat.isConnected());
    }

    @Test
    public void noThermostatIn30SecondsShowsNotFoundAndRetryFindsIt() throws Exception {
        // A TestScheduler as the computation scheduler lets the 30 s search time-out be reached by
        // moving a virtual clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        BleGuideActivity guide = openGuide();
        click(guide, R.id.btn_next);
        NotFindDialog notFound = await(() -> { // the timer is set from an io thread: move the clock until it has fired
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            return find(guide.getSupportFragmentManager(), NotFindDialog.class);
        });
        assertNotNull("no not-found dialog after 30 s", notFound);
        // Powered on only now, so it is the retry that finds it.
        thermostat.powerOn();
        notFound.requireView().findViewById(R.id.bt_ok).performClick(); // retry
        Intent next = await(BleSetupTest::nextStarted);
        assertNotNull("retry did not find the thermostat", next);
        assertEquals(NetConfigActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theWifiPageListsTheThermostatsNetworksStrongestFirstWithTheSavedOneOnTop() throws Exception {
        // A network saved by an earlier set-up, expected in the header above the list instead of
        // among the rows.
        SPUtils.getInstance("wifi_config").put("ssid", "Office");
        SPUtils.getInstance("wifi_config").put("password", "office777");
        NetConfigActivity page = openWifiPage();
        // Office is left out of the rows because the header shows it; the other two follow in
        // signal order.
        assertEquals(List.of("Arize-Site", "Lobby-Guest"), listed(page));
        View header = page.findViewById(R.id.ll_your_network);
        assertEquals(View.VISIBLE, header.getVisibility());
        // The header and the name share a parent, so the name is found through it.
        assertEquals("Office", ((TextView) ((View) header.getParent()).findViewById(R.id.tv_wifi_name)).getText().toString());
        click(page, R.id.iv_refresh);
        // The refresh sends the second list query, and that query's payload has to carry scanType
        // 1.
        await(() -> thermostat.frames(ThermostatStandIn.OP_QUERY_WIFI_LIST).size() == 2);
        assertTrue(thermostat.frames(ThermostatStandIn.OP_QUERY_WIFI_LIST).get(1).payload().contains("\"scanType\":1"));
    }

    @Test
    public void pickingANetworkAndItsPasswordPutsTheThermostatOnWifi() throws Exception {
        NetConfigActivity page = openWifiPage();
        tapNetwork(page, "Arize-Site");
        assertEquals(R.id.netConfigEnterPasswordFragment, destination(page));
        // Null for the SSID, since the network was picked from the list.
        enterAndConnect(page, null, "arize2024");
        assertTrue("no success page", await(() -> destination(page) == R.id.netConfigSuccessFragment));
        // The first and only config the thermostat received: what the app sent over BLE.
        ThermostatStandIn.ReceivedConfig sent = thermostat.configs().get(0);
        assertEquals("Arize-Site", sent.ssid());
        assertEquals("arize2024", sent.password());
        // The config key has to be the id of the app's current set-up, which the uploaded log
        // below has to carry as well.
        assertEquals(NetConfigManager.getNetConfigClient().getConfigParams().getConfigId(), sent.configKey());
        assertEquals(cloud.baseUrl() + "/devConn/ast110", sent.serverDN());
        assertEquals("Arize-Site", thermostat.joinedSsid());
        // A network that worked is saved, in the same store the header test fills.
        assertEquals("Arize-Site", SPUtils.getInstance("wifi_config").getString("ssid"));
        // The log upload runs in the background, so this waits until the cloud holds one.
        CloudModel.ConfigLog log = await(() -> cloud.configLogs().isEmpty() ? null : cloud.configLogs().get(0));
        assertNotNull("no set-up log uploaded", log);
        assertEquals(sent.configKey(), log.configId);
        // The log's device id has to be the thermostat's own cid.
        assertEquals(thermostat.cid(), log.deviceId);
        assertTrue(log.configLog, log.configLog.contains("\"configSuccess\":true"));
    }

    @Test
    public void noPasswordTickedAndUntickedKeepsTheNetworksSecurity() throws Exception {
        NetConfigActivity page = openWifiPage();
        tapNetwork(page, "Arize-Site");
        page.findViewById(R.id.cb_show_password).performClick(); // no password
        page.findViewById(R.id.cb_show_password).performClick(); // a password after all
        enterAndConnect(page, null, "arize2024");
        assertTrue("no success page", await(() -> destination(page) == R.id.netConfigSuccessFragment));
        // After the two ticks, auth has to be the 3 the thermostat listed for this network, not
        // the 0 of an open one.
        assertEquals(3, SPUtils.getInstance("wifi_config").getInt("auth")); // WPA2, as listed
    }

    @Test
    public void anOpenNetworkIsSavedAsOpen() throws Exception {
        NetConfigActivity page = openWifiPage();
        tapNetwork(page, "Lobby-Guest");
        enterAndConnect(page, null, null); // no password
        assertTrue("no success page", await(() -> destination(page) == R.id.netConfigSuccessFragment));
        assertEquals(0, SPUtils.getInstance("wifi_config").getInt("auth")); // open, as listed
    }

    @Test
    public void aTypedNetworkWithAWrongPasswordEndsOnTheFailPageAndRestartGoesBackToTheGuide() throws Exception {
        NetConfigActivity page = openWifiPage();
        // Laid out first, so the footer's manual entry is a child view before it is clicked.
        laidOut(page);
        click(page, R.id.cl_manual);
        // Office is typed by hand with a password other than office777, so the thermostat reports
        // a wrong password.
        enterAndConnect(page, "Office", "wrong-pass");
        assertTrue("no fail page", await(() -> destination(page) == R.id.netConfigFailFragment));
        // The result code the thermostat gave back has to be the app's wrong-password code.
        assertEquals(com.nortevik.wificonfig.model.ConfigResult.ERR_CONFIG_WRONG_PASSWORD.getCode(),
                thermostat.configs().get(0).resultCode());
        CloudModel.ConfigLog log = await(() -> cloud.configLogs().isEmpty() ? null : cloud.configLogs().get(0));
        assertNotNull("no set-up log uploaded", log);
        assertTrue(log.configLog.contains("\"configSuccess\":false"));
        // Restart leaves the Wi-Fi page for a new guide page.
        click(page, R.id.btn_restart_setup);
        assertEquals(BleGuideActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theConnectingPageCountsUpAndGivesUpAfter180Seconds() throws Exception {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        thermostat.setStepDelayMillis(TimeUnit.MINUTES.toMillis(10)); // takes the config, reports nothing in time
        NetConfigActivity page = openWifiPage();
        tapNetwork(page, "Arize-Site");
        enterAndConnect(page, null, "arize2024");
        // Waits until the config has reached the thermostat, so the clock below is moved from a
        // sent config.
        await(() -> thermostat.configs().size() == 1);
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The status text is the first child beside the title; after 10 s on the virtual clock it
        // has to read 10%.
        TextView status = (TextView) ((android.view.ViewGroup) page.findViewById(R.id.tv_title).getParent()).getChildAt(0);
        assertEquals("10%", status.getText().toString());
        // 10 + 170 = 180 s in all, the point where the page has to give up.
        clock.advanceTimeBy(170, TimeUnit.SECONDS);
        assertTrue("no fail page after 180 s", await(() -> destination(page) == R.id.netConfigFailFragment));
        CloudModel.ConfigLog log = await(() -> cloud.configLogs().isEmpty() ? null : cloud.configLogs().get(0));
        assertNotNull("no set-up log uploaded", log);
        assertTrue(log.configLog.contains("\"configSuccess\":false"));
    }

    @Test
    public void finishOnTheSuccessPageLeavesTheSetUp() throws Exception {
        NetConfigActivity page = openWifiPage();
        tapNetwork(page, "Lobby-Guest");
        enterAndConnect(page, null, null);
        assertTrue("no success page", await(() -> destination(page) == R.id.netConfigSuccessFragment));
        click(page, R.id.btn_finish);
        // Finish closes the Wi-Fi page itself.
        assertTrue(page.isFinishing());
        // ActivityUtils tracks the app's live activities, so any guide page still open and not
        // finishing fails this.
        assertFalse(ActivityUtils.getActivityList().stream().anyMatch(a -> a instanceof BleGuideActivity && !a.isFinishing()));
    }

    @Test
    public void continueOnTheSuccessPageOfAUnitsThermostatGoesOnAddingIt() throws Exception {
        // the extras the unit page passes for its thermostat tile: location, model, unit, name
        NetConfigActivity page = openWifiPage(new NetConfigOptions(true,
                new app.netconfig.NetConfigDeviceInfo(12, "ast110", "A-101", "Living room thermostat")));
        tapNetwork(page, "Lobby-Guest");
        enterAndConnect(page, null, null);
        assertTrue("no success page", await(() -> destination(page) == R.id.netConfigSuccessFragment));
        // With a unit's device info passed in, the success button reads continue-to-add instead of
        // finish.
        assertEquals(page.getString(R.string.continue_add_device),
                ((TextView) page.findViewById(R.id.btn_finish)).getText().toString());
        click(page, R.id.btn_finish);
        Intent add = nextStarted();
        assertEquals(com.nortevik.arizesetup.device.AddDeviceActivity.class.getName(), add.getComponent().getClassName());
        // The location id, model and name sent on are those of the NetConfigDeviceInfo the page
        // was opened with.
        assertEquals(12, add.getIntExtra("key_location_id", -1));
        assertEquals("ast110", add.getStringExtra("key_device_model"));
        assertEquals("Living room thermostat", add.getStringExtra("key_device_name"));
    }

    @Test
    public void networkNotListedPageGoesBackToTheList() throws Exception {
        NetConfigActivity page = openWifiPage();
        // The no-tip link leads to the page for a network not on the list, and scan again has to
        // return to the list.
        click(page, R.id.tv_wifi_no_tip);
        assertEquals(R.id.netConfigWifiNotFindFragment, destination(page));
        click(page, R.id.btn_scan_again);
        assertEquals(R.id.netConfigWifiListFragment, destination(page));
    }

    @Test
    public void bluetoothOffOrLinkLostOnTheWifiPageShowsItsDialog() throws Exception {
        NetConfigActivity page = openWifiPage();
        // The link drops while the page is open; the refresh after it has to show the disconnect
        // dialog.
        thermostat.dropLink();
        await(() -> !thermostat.isConnected());
        click(page, R.id.iv_refresh);
        assertEquals(page.getString(R.string.device_add_device_dialog_bluetooth_disconnect_title), dialog(page).getTitle());
        // With Bluetooth off the next refresh shows the turned-off dialog instead; the first
        // dialog is dismissed so that dialog() finds the new one.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        dialog(page).dismissAllowingStateLoss();
        ShadowLooper.idleMainLooper();
        click(page, R.id.iv_refresh);
        assertEquals(page.getString(R.string.device_add_device_dialog_bluetooth_turn_off_title), dialog(page).getTitle());
        dialog(page).requireView().findViewById(R.id.pos_btn).performClick(); // ok: back to the guide
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }

    @Test
    public void framesAreSplitToTheMtuCheckedByTheirChecksumAndAcknowledged() throws Exception {
        // Small pieces make the list span several frames each way, so all three networks being
        // listed shows the pieces were joined back.
        thermostat.setMaxMtu(23); // 20 bytes a piece, both ways
        NetConfigActivity page = openWifiPage();
        assertEquals(List.of("Arize-Site", "Lobby-Guest", "Office"), listed(page));
        // The next reply fails its checksum, so the list has to be asked for again: the first
        // query, the refresh and the repeat make 3.
        thermostat.garbleNextReply();
        click(page, R.id.iv_refresh);
        assertTrue("the garbled list was not asked again",
                await(() -> thermostat.frames(ThermostatStandIn.OP_QUERY_WIFI_LIST).size() == 3));
        tapNetwork(page, "Lobby-Guest");
        enterAndConnect(page, null, null);
        assertTrue("no success page", await(() -> destination(page) == R.id.netConfigSuccessFragment));
        List<Integer> acked = new ArrayList<>();
        for (ThermostatStandIn.Frame frame : thermostat.frames()) if (frame.ack()) acked.add(frame.opCode());
        // The acknowledged op codes, in order, have to match exactly, so a missing or an extra
        // acknowledgment fails.
        assertEquals(List.of(0x8014, 0x8014, 0x8014, 0x8014, 0x8013), acked);
    }

    @Test
    public void aListAskedThreeTimesWithoutAnAnswerFailsOnlyOnceTheLastTryTimedOut() throws Exception {
        NetConfigActivity page = openWifiPage();
        // Queries already sent when the page opened, so the counts below are relative to them.
        int before = thermostat.frames(ThermostatStandIn.OP_QUERY_WIFI_LIST).size();
        int toasts = ShadowToast.shownToastCount();
        for (int tries = 1; tries <= 3; tries++) { // each answer comes garbled
            // The query count each try waits for: before + 1, + 2, + 3.
            int asked = before + tries;
            thermostat.garbleNextReply();
            // Only the first try is started by a tap; the later ones have to come from the app
            // asking again after a garbled answer.
            if (tries == 1) click(page, R.id.iv_refresh);
            assertTrue("try " + tries, await(() -> thermostat.frames(ThermostatStandIn.OP_QUERY_WIFI_LIST).size() == asked));
        }
        // Wall time when the third query had been seen.
        long lastTry = System.currentTimeMillis();
        assertTrue("no error shown", await(() -> ShadowToast.shownToastCount() > toasts));
        // The error has to come at least 4 s after the last query, so the failure waits out that
        // try's time-out instead of following the third garbled reply; 4000 ms leaves a second of
        // slack under the 5 s.
        assertTrue("failed before the last try's 5 s", System.currentTimeMillis() - lastTry >= 4000);
    }
}
