/*
 * Drives NetworkConfigActivity under Robolectric through putting a hub on Wi-Fi. A CloudStandIn
 * and a HubStandIn are started for each test, and their addresses are passed through system
 * properties. Helpers open the activity, find the nav host's current page, and wait on it with
 * await while the tests walk the pair guide, the access-point guide, the network list, the
 * password page and a result page. Tests that need control over timing replace RxJava's io or
 * computation scheduler through RxJavaPlugins, and tearDown resets these along with the two
 * servers and the static session. Several checks read the SharedPreferences files "wifi_config"
 * and "wifi_config_log" through SPUtils.
 */
package com.nortevik.arizesetup.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.base.network.wificonfig.FallbackConfigService;
import app.databinding2.WifiConfigBinding;
import app.mvvm.observer.CloudErrorMessage;
import com.blankj.utilcode.util.SPUtils;
import com.nortevik.arizesetup.LaunchConfig;
import com.nortevik.arizesetup.MainActivity;
import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.TestSession;
import com.nortevik.arizesetup.dialog.GlobalLoadingMessageDialog;
import com.nortevik.arizesetup.networkconfig.ConnectAccessPointGuideFragment;
import com.nortevik.arizesetup.networkconfig.DeviceStatusFragment;
import com.nortevik.arizesetup.networkconfig.EnterWifiPasswordFragment;
import com.nortevik.arizesetup.networkconfig.NetworkConfigActivity;
import com.nortevik.arizesetup.networkconfig.PairHubGuideFragment;
import com.nortevik.arizesetup.networkconfig.WiFiConnectFailedFragment;
import com.nortevik.arizesetup.networkconfig.WifiConnectSuccessFragment;
import com.nortevik.arizesetup.networkconfig.WifiConnectingFragment;
import com.nortevik.arizesetup.networkconfig.WifiListFragment;
import com.nortevik.arizesetup.networkconfig.WifiNotFindFragment;
import com.nortevik.arizesetup.networkconfig.viewmodel.WiFiConfigViewModel;
import com.nortevik.network.cloud.CloudErrorCode;
import com.nortevik.standin.cloud.CloudModel;
import com.nortevik.standin.cloud.CloudStandIn;
import com.nortevik.standin.hub.HubStandIn;
import com.nortevik.wificonfig.model.OpCode;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Putting a hub on Wi-Fi through its access point, screen by screen, against the hub and cloud stand-ins. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HubWifiSetupTest {
    /** A spare hub the cloud knows, offline until its Wi-Fi set-up. */
    private static final String SN = "HUB0NOWIFI01";
    /**
     * The storage permissions that the pair guide's next button asks for.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private CloudStandIn cloud;
    private HubStandIn hub;
    /**
     * Set by open(), and again in the recreate test after recreate, since every helper reads pages
     * through it.
     */
    private NetworkConfigActivity activity;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudStandIn().withDemoData().start();
        System.setProperty("arize.cloud.baseUrl", cloud.baseUrl());
        hub = new HubStandIn().start();
        // Tests that need the hub out of reach overwrite this property with a closed port before
        // they connect.
        System.setProperty("arize.hub.address", hub.host() + ":" + hub.port());
        TestSession.logInAsDemo();
        // Set for every test, as in the unit screen tests.
        LaunchConfig.INSTANCE.setLaunchAction(2);
    }

    @After
    public void tearDown() {
        hub.stop();
        cloud.stop();
        // Undoes any io or computation scheduler handler a test installed, so the next test runs
        // on the normal schedulers.
        RxJavaPlugins.reset();
        TestSession.clear(); // what a test's app leaves in statics
    }

    /** Idles the main looper (with short sleeps for the io and netty threads) until [done] holds or 20 s passed. */
    private static <T> T await(Supplier<T> done) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            T value = done.get();
            // Boolean conditions count as done only when true, and any other non-null value is
            // returned as it is.
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(50);
        }
        return null;
    }

    /** The page shown in the set-up's navigation host. */
    private Fragment page() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_network);
        // The navigation component marks the destination it shows as the primary navigation
        // fragment, so this returns the page on screen.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private <T extends Fragment> T awaitPage(Class<T> type) throws InterruptedException {
        // Returns the page only when it has the wanted type.
        Fragment shown = await(() -> type.isInstance(page()) ? page() : null);
        assertNotNull("expected " + type.getSimpleName() + ", shown " + page(), shown);
        return type.cast(shown);
    }

    private <V extends View> V view(int id) {
        V view = page().requireView().findViewById(id);
        // On failure the message gives the view's resource name, not its numeric id.
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        return view;
    }

    private void click(int id) {
        view(id).performClick();
        // Idling runs the work the click posted, such as navigation or a dialog.
        ShadowLooper.idleMainLooper();
    }

    private WiFiConfigViewModel model() {
        // Only valid on pages that extend BaseMvvmFragment with this view model. On any other page
        // the cast throws.
        return (WiFiConfigViewModel) ((com.nortevik.arizesetup.base.BaseMvvmFragment) page()).viewModel;
    }

    /** Every text shown on the page. */
    private static List<String> texts(View view) {
        // Depth-first: a view's own text comes before its children's texts.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Types as a keyboard does, one character at a time (the input filters see each). */
    private static void type(EditText edit, String text) {
        // "short 1" typed this way ends up as "short1", because the filter drops the space as it
        // arrives.
        for (char c : text.toCharArray()) edit.getText().append(String.valueOf(c));
        ShadowLooper.idleMainLooper();
    }

    private static Intent nextStarted() {
        // The application's shadow records starts made from any context, including an activity
        // that is finishing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the set-up as the scan / serial-number page does for a hub. */
    private void open(Intent intent, boolean storageGranted) {
        // Granted before the activity is built, so the pair guide's next button doesn't need to
        // ask.
        if (storageGranted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        activity = Robolectric.buildActivity(NetworkConfigActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
    }

    private static Intent setupIntent() {
        // The extras for a hub that is not online and needs its Wi-Fi changed.
        return new Intent(RuntimeEnvironment.getApplication(), NetworkConfigActivity.class)
                .putExtra("deviceId", SN).putExtra("deviceModel", "hub_ds").putExtra("online", false)
                .putExtra("apartmentId", 12).putExtra("changeWifi", true);
    }

    /** The list's rows: the header, one per network, the footer (laid out so each has its view). */
    private RecyclerView rows() {
        RecyclerView list = view(R.id.base_recycler_view);
        // Without a measure and layout, RecyclerView creates no view holders and
        // findViewHolderForAdapterPosition returns null. 6000 px is tall enough to hold every row
        // at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    private List<String> listedNetworks() {
        RecyclerView list = rows();
        List<String> names = new ArrayList<>();
        // Skips position 0, the header, and the last position, the footer. With 5 items it reads
        // positions 1 to 3.
        for (int i = 1; i < list.getAdapter().getItemCount() - 1; i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_wifi_name)).getText().toString());
        }
        return names;
    }

    /** Pair guide → AP guide → next: connected, the hub's networks listed. */
    private void toWifiList() throws InterruptedException {
        open(setupIntent(), true);
        click(R.id.btn_next);
        awaitPage(ConnectAccessPointGuideFragment.class);
        click(R.id.btn_next);
        awaitPage(WifiListFragment.class);
        // More than two items means at least one network besides the header and the footer.
        assertNotNull("no networks listed", await(() -> rows().getAdapter().getItemCount() > 2));
    }

    /** Taps the network in the list, or in the header when it is the saved one. */
    private void choose(String ssid) {
        RecyclerView list = rows();
        TextView saved = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_wifi_name);
        // A saved network appears only in the header, so it is looked for there first.
        if (ssid.equals(saved.getText().toString())) {
            saved.performClick();
            ShadowLooper.idleMainLooper();
            return;
        }
        for (int i = 1; i < list.getAdapter().getItemCount() - 1; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (ssid.equals(((TextView) row.findViewById(R.id.tv_wifi_name)).getText().toString())) {
                row.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Failing here names the missing SSID instead of failing later on the wrong page.
        throw new AssertionError(ssid + " not listed");
    }

    /** Types the password, taps connect and waits for the success or failed page. */
    private Fragment connectWith(String password) throws InterruptedException {
        awaitPage(EnterWifiPasswordFragment.class);
        EditText field = view(R.id.et_sign_in_input_password);
        // Cleared first, so a password left from an earlier attempt doesn't get the new one
        // appended.
        field.setText("");
        type(field, password);
        click(R.id.btn_connect);
        // Ends on whichever result page shows first, so the caller decides which one was expected.
        Fragment result = await(() -> page() instanceof WifiConnectSuccessFragment || page() instanceof WiFiConnectFailedFragment ? page() : null);
        assertNotNull("no result page, shown " + page(), result);
        return result;
    }

    /** The dialog a page shows (IOSMsgDialog in its child fragments). */
    private View dialogButton(int id) {
        for (Fragment f : page().getChildFragmentManager().getFragments()) {
            // Returns from the first DialogFragment that has a view, and throws when no such
            // dialog is shown.
            if (f instanceof DialogFragment && f.getView() != null) return f.requireView().findViewById(id);
        }
        throw new AssertionError("no dialog shown");
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void openingTheSetupShowsThePairGuideAndChoosesTheAccessPointBeforeTheCloud() {
        open(setupIntent(), true);
        assertTrue(page() instanceof PairHubGuideFragment);
        // The access-point route is chosen from the start, before anything asks the cloud.
        assertTrue(model().getDelegate() instanceof FallbackConfigService);
        assertEquals(SN, model().getDeviceId());
        // Opening the set-up doesn't connect to the hub.
        assertEquals(0, hub.connectionCount());
    }

    @Test
    public void pairGuideAsksForStorageThenOpensTheAccessPointGuide() throws Exception {
        open(setupIntent(), false);
        click(R.id.btn_next);
        // Storage was not granted, so next asks for it and stays on the pair guide.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("no permission asked", asked);
        assertTrue(page() instanceof PairHubGuideFragment);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Robolectric doesn't answer a permission request by itself, so the test grants the
        // permissions and hands the result to the activity.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        awaitPage(ConnectAccessPointGuideFragment.class);
    }

    @Test
    public void nextConnectsToTheHubAndListsItsNetworksAfterAFailedTry() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port, which is closed at the end of the try block, so
        // connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("arize.hub.address", "127.0.0.1:" + closedPort);
        open(setupIntent(), true);
        click(R.id.btn_next);
        awaitPage(ConnectAccessPointGuideFragment.class);
        click(R.id.btn_next);
        // not on the hub's access point: the cloud can't reach the (offline) hub either
        String expected = CloudErrorMessage.Companion.fromCode(activity, CloudErrorCode.DEVICE_NOT_CONNECT).getMessage();
        assertEquals(expected, await(ShadowToast::getTextOfLatestToast));
        // After the failed try the screen stays on the guide, so next can be tapped again.
        assertTrue(page() instanceof ConnectAccessPointGuideFragment);

        System.setProperty("arize.hub.address", hub.host() + ":" + hub.port());
        click(R.id.btn_next);
        awaitPage(WifiListFragment.class);
        // Exactly one key exchange, since the refused try never reached the hub.
        assertEquals(1, hub.keyExchanges());
    }

    @Test
    public void turningThePhoneWhileConnectingLeavesNoCheckingDialogOnTheFailedTry() throws Exception {
        // The port is released when the try block ends, so the address points at a closed port.
        try (ServerSocket socket = new ServerSocket(0)) {
            System.setProperty("arize.hub.address", "127.0.0.1:" + socket.getLocalPort()); // not on the hub's access point
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ActivityController<NetworkConfigActivity> controller = Robolectric.buildActivity(NetworkConfigActivity.class, setupIntent()).setup();
        activity = controller.get();
        click(R.id.btn_next);
        awaitPage(ConnectAccessPointGuideFragment.class);
        List<Runnable> calls = new ArrayList<>(); // the connection waits until the phone is turned
        // The executor only stores tasks, so the connection work waits in calls and does not run
        // yet.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(calls::add));
        click(R.id.btn_next);
        // Reset right after the click, so only the connection's io work is deferred.
        RxJavaPlugins.setIoSchedulerHandler(null);
        String checking = GlobalLoadingMessageDialog.class.getName();
        assertNotNull(page().getChildFragmentManager().findFragmentByTag(checking));
        // Recreated while the connection is still pending and its dialog is shown.
        controller.recreate();
        activity = controller.get();
        // The deferred tasks run after the recreate, so the failure reaches the new page.
        calls.forEach(Runnable::run);
        String expected = CloudErrorMessage.Companion.fromCode(activity, CloudErrorCode.DEVICE_NOT_CONNECT).getMessage();
        assertEquals(expected, await(ShadowToast::getTextOfLatestToast));
        // The checking dialog must not remain on the new page once the try has failed.
        assertNull(page().getChildFragmentManager().findFragmentByTag(checking));
    }

    @Test
    public void wifiListShowsTheHubsNetworksStrongestFirstTheSavedOneOnTopAndHelpWhenNotFound() throws Exception {
        // Saved before the list opens, so it shows as the saved network.
        SPUtils.getInstance("wifi_config").put("ssid", "Building-IoT");
        SPUtils.getInstance("wifi_config").put("password", "iot-secret-77");
        toWifiList();
        // Building-IoT is missing from these rows, because a saved network shows only in the
        // header.
        assertEquals(List.of("Apartment-Office", "Lobby-Guest", "Neighbour-5G"), listedNetworks());
        View header = rows().findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Building-IoT", ((TextView) header.findViewById(R.id.tv_wifi_name)).getText().toString());

        hub.addNetwork(new HubStandIn.Network("Cafe-Upstairs", 3, 3, -55, "latte-4ever"));
        // Refresh asks the hub again, which the second query frame below confirms.
        click(R.id.iv_refresh);
        assertNotNull(await(() -> listedNetworks().contains("Cafe-Upstairs")));
        assertEquals(List.of("Apartment-Office", "Cafe-Upstairs", "Lobby-Guest", "Neighbour-5G"), listedNetworks());
        // One query when the list opened and one from refresh.
        assertEquals(2, hub.frames(OpCode.OP_QUERY_WIFI_LIST).size());

        click(R.id.tv_wifi_no_tip);
        awaitPage(WifiNotFindFragment.class);
        click(R.id.btn_scan_again);
        // Scan again returns from the help page to the list.
        awaitPage(WifiListFragment.class);
    }

    @Test
    public void pickingANetworkOrEnteringOneByHandLeadsToThePasswordPage() throws Exception {
        hub.addNetwork(new HubStandIn.Network("Hidden-Lab", 3, 11, -60, "lab-pass-99", true));
        toWifiList();
        choose("Lobby-Guest");
        awaitPage(EnterWifiPasswordFragment.class);
        assertEquals(View.VISIBLE, view(R.id.cl_enter_password).getVisibility());
        assertTrue(texts(page().requireView()).contains("Lobby-Guest"));
        // Back from the password page returns to the list and not out of the set-up.
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        awaitPage(WifiListFragment.class);

        RecyclerView list = rows();
        // The manual entry is inside the footer row, the adapter's last item.
        list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.cl_manual).performClick();
        awaitPage(EnterWifiPasswordFragment.class);
        assertEquals(View.VISIBLE, view(R.id.cl_manual_name_password).getVisibility());
        assertEquals(activity.getString(R.string.manual_wifi_setup), ((TextView) view(R.id.tv_title)).getText().toString());
        WifiConfigBinding binding = DataBindingUtil.getBinding(page().requireView());
        // Manual entry starts with an empty name and doesn't take the network chosen before.
        assertEquals("", binding.etNameWifi.getText().toString());
        type(binding.etNameWifi, "Hidden-Lab");
        assertTrue(connectWith("lab-pass-99") instanceof WifiConnectSuccessFragment);
        // The hub received the hand-typed SSID.
        assertEquals("Hidden-Lab", hub.lastConfig().ssid());
    }

    @Test
    public void passwordTakesNoSpacesAtMost63AndConnectNeedsAValidOneOrAnOpenNetwork() throws Exception {
        toWifiList();
        choose("Apartment-Office");
        awaitPage(EnterWifiPasswordFragment.class);
        EditText password = view(R.id.et_sign_in_input_password);
        View connect = view(R.id.btn_connect);
        type(password, "short 1");
        // The space was dropped as it was typed.
        assertEquals("short1", password.getText().toString());
        // Six characters are not enough to enable connect.
        assertFalse(connect.isEnabled());
        type(password, "23");
        // "short1" plus "23" is eight characters, which enables connect.
        assertTrue(connect.isEnabled());
        type(password, "abcdefghijklmnopqrstuvwxyz0123456789abcdefghijklmnopqrstuvwxyz0123456789");
        // 8 characters plus the 72 typed would be 80, so the field stops at 63.
        assertEquals(63, password.getText().length());
        password.setText("");
        ShadowLooper.idleMainLooper();
        // An empty password with a network that needs one disables connect again.
        assertFalse(connect.isEnabled());

        WifiConfigBinding binding = DataBindingUtil.getBinding(page().requireView());
        binding.cbNoPassword.performClick(); // open network: no password
        ShadowLooper.idleMainLooper();
        // With no-password ticked, connect is enabled while the field is empty.
        assertTrue(connect.isEnabled());
    }

    @Test
    public void connectSendsTheConfigFollowsTheHubsReportsAndSavesTheNetworkOnSuccess() throws Exception {
        toWifiList();
        choose("Apartment-Office");
        assertTrue(connectWith("installer2024") instanceof WifiConnectSuccessFragment);
        HubStandIn.ReceivedConfig sent = hub.lastConfig();
        assertEquals("Apartment-Office", sent.ssid());
        assertEquals("installer2024", sent.password());
        assertEquals(Integer.valueOf(6), sent.chan());
        // The hub sent five progress reports before success.
        assertEquals(5, hub.reports().size());
        assertEquals("Apartment-Office", hub.joinedSsid());
        assertEquals("Apartment-Office", SPUtils.getInstance("wifi_config").getString("ssid"));
        assertEquals("installer2024", SPUtils.getInstance("wifi_config").getString("password"));
        // Only a successful set-up saves the network, password and channel.
        assertEquals(6, SPUtils.getInstance("wifi_config").getInt("chan"));
    }

    @Test
    public void openNetworkTickedAndUntickedKeepsTheNetworksSecurity() throws Exception {
        toWifiList();
        choose("Apartment-Office");
        awaitPage(EnterWifiPasswordFragment.class);
        WifiConfigBinding binding = DataBindingUtil.getBinding(page().requireView());
        binding.cbNoPassword.performClick(); // open network
        // Ticking twice leaves a password required, so the network's own security is kept.
        binding.cbNoPassword.performClick(); // a password after all
        assertTrue(connectWith("installer2024") instanceof WifiConnectSuccessFragment);
        assertEquals(3, SPUtils.getInstance("wifi_config").getInt("auth")); // WPA2, as listed
    }

    @Test
    public void anOpenNetworkIsSavedAsOpen() throws Exception {
        toWifiList();
        choose("Lobby-Guest");
        awaitPage(EnterWifiPasswordFragment.class);
        WifiConfigBinding binding = DataBindingUtil.getBinding(page().requireView());
        binding.cbNoPassword.performClick(); // open network
        // An open network connects with an empty password.
        assertTrue(connectWith("") instanceof WifiConnectSuccessFragment);
        assertEquals(0, SPUtils.getInstance("wifi_config").getInt("auth")); // open, as listed
    }

    @Test
    public void theSetupLogGoesToTheCloudOrIsKeptWhenTheUploadFails() throws Exception {
        toWifiList();
        choose("Apartment-Office");
        connectWith("installer2024");
        CloudModel.ConfigLog log = await(() -> cloud.configLogs().isEmpty() ? null : cloud.configLogs().get(0));
        assertNotNull("no log uploaded", log);
        assertEquals(SN, log.snCode);
        // The log refers to the same config id that the hub received.
        assertEquals(hub.lastConfig().configId(), log.configId);
        JSONObject sent = new JSONObject(log.configLog);
        assertTrue(sent.getBoolean("configSuccess"));
        assertEquals(5, sent.getJSONArray("historyLogList").length());
        assertTrue(cloud.device(SN).online); // the cloud counts the hub as connected
        // An empty kept log means nothing is waiting for upload after the first set-up.
        assertEquals("", SPUtils.getInstance("wifi_config_log").getString("log"));

        // With the cloud gone, the second set-up can't upload its log and keeps it instead.
        cloud.stop();
        toWifiList();
        choose("Apartment-Office");
        connectWith("installer2024");
        // Waits until the log is kept. The default of null tells a missing key apart from an empty
        // one.
        String kept = await(() -> SPUtils.getInstance("wifi_config_log").getString("log", null));
        assertNotNull("the log was not kept", kept);
        assertEquals(SN, new JSONObject(kept).getString("snCode"));
        // it carries the hub's own log of the first set-up, read when the phone connected again
        assertEquals(5, new JSONObject(new JSONObject(kept).getString("configLog")).getJSONArray("logList").length());
    }

    /** The status page of an online hub, as the unit page opens it, once it shows [wanted]: its texts. */
    private List<String> statusShowing(String deviceId, String wanted) throws InterruptedException {
        // The extras of an online hub, opened for its signal view with no Wi-Fi change.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NetworkConfigActivity.class)
                .putExtra("deviceId", deviceId).putExtra("deviceModel", "hub_ds").putExtra("online", true)
                .putExtra("apartmentId", 12).putExtra("changeWifi", false).putExtra("signalView", true);
        open(intent, true);
        awaitPage(DeviceStatusFragment.class);
        // Returns all texts, but only once the wanted text appears, because the status arrives
        // from the hub or the cloud after the page shows.
        List<String> shown = await(() -> texts(page().requireView()).contains(wanted) ? texts(page().requireView()) : null);
        assertNotNull("no " + wanted + " shown: " + texts(page().requireView()), shown);
        return shown;
    }

    @Test
    public void statusScreenShowsTheHubsSignalAndBatteryAndOkCloses() throws Exception {
        List<String> shown = statusShowing("HUB0B2010001", "-48 RSSI");
        // Any whole-number percentage counts as the battery value.
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.matches("\\d+%")));
        click(R.id.btn_ok);
        // OK finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void statusScreenShowsTheHardwareNormalForAHubOfGoodQuality() throws Exception {
        List<String> shown = statusShowing("HUB0A1020001", "180 SINR");
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.normal)));
        // The failure text is absent, so the normal text was not shown next to a failure.
        assertFalse(shown.toString(), shown.contains(activity.getString(R.string.failure)));
    }

    @Test
    public void resultButtonsFinishToTheMainScreenExitOrRestartTheSetup() throws Exception {
        toWifiList();
        choose("Apartment-Office");
        connectWith("installer2024");
        click(R.id.btn_finish);
        assertTrue(activity.isFinishing());
        // Finish leaves for the main screen.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        toWifiList();
        choose("Apartment-Office");
        assertTrue(connectWith("wrong-password") instanceof WiFiConnectFailedFragment);
        click(R.id.btn_exit_setup);
        // Exit asks for confirmation first.
        dialogButton(R.id.pos_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // Confirming exit starts nothing; the activity only finishes.
        assertNull(nextStarted());

        // The failed page's view is still there, so restart can be tapped after exit.
        click(R.id.btn_restart_setup);
        Intent restart = nextStarted();
        assertEquals(NetworkConfigActivity.class.getName(), restart.getComponent().getClassName());
        // Restart opens the set-up again for the same hub.
        assertEquals(SN, restart.getStringExtra("deviceId"));
    }

    @Test
    public void aHubOnlineAtTheCloudIsPutOnWifiThroughTheCloudWhenItsAccessPointIsOutOfReach() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            // The access point can't be reached, so the set-up falls back to the cloud.
            System.setProperty("arize.hub.address", "127.0.0.1:" + socket.getLocalPort());
        }
        // This hub is online at the cloud, unlike SN.
        String sn = "HUB0SPARE001"; // online over its mobile network
        open(setupIntent().putExtra("deviceId", sn), true);
        click(R.id.btn_next);
        awaitPage(ConnectAccessPointGuideFragment.class);
        click(R.id.btn_next);
        awaitPage(WifiListFragment.class);
        // The networks come from the cloud, so the hub's own networks are not in the list.
        assertNotNull(await(() -> listedNetworks().contains("Arize-Site"))); // the cloud's networks
        choose("Arize-Site");
        awaitPage(EnterWifiPasswordFragment.class);
        type(view(R.id.et_sign_in_input_password), "arize2024");
        TestScheduler clock = new TestScheduler();
        // Installed before connect, so the config-state polls are timed by this clock instead of
        // real time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        click(R.id.btn_connect);
        Fragment result = await(() -> {
            // Advancing 3 s on each await pass lets one poll run per pass.
            clock.advanceTimeBy(3, TimeUnit.SECONDS); // one getConfigState poll
            return page() instanceof WifiConnectSuccessFragment || page() instanceof WiFiConnectFailedFragment ? page() : null;
        });
        assertTrue("shown " + result, result instanceof WifiConnectSuccessFragment);
        assertEquals("Arize-Site", cloud.device(sn).networkId);
        // The cloud switched the hub's network to this Wi-Fi.
        assertEquals("wifi", cloud.device(sn).networkType);
        CloudModel.ConfigLog log = await(() -> cloud.configLogs().isEmpty() ? null : cloud.configLogs().get(0));
        assertNotNull("no log uploaded", log);
        assertTrue(new JSONObject(log.configLog).getBoolean("configSuccess"));
        // The hub's own address was never reached.
        assertEquals(0, hub.connectionCount());
    }

    // ------------------------------------------------------------------ the rules the jobs rest on

    @Test
    public void aWrongPasswordEndsOnTheFailedPageWithTheHubsCode() throws Exception {
        toWifiList();
        choose("Apartment-Office");
        assertTrue(connectWith("not-the-password") instanceof WiFiConnectFailedFragment);
        // The hub answered the wrong password with result code 53, the code the failed page is
        // checked against.
        assertEquals(53, hub.lastConfig().resultCode());
        // A failed set-up saves no network.
        assertEquals("", SPUtils.getInstance("wifi_config").getString("ssid"));
        assertNotNull(await(() -> !cloud.configLogs().isEmpty()));
        // The uploaded log marks the set-up as failed.
        assertFalse(new JSONObject(cloud.configLogs().get(0).configLog).getBoolean("configSuccess"));
    }

    @Test
    public void withoutAFinalReportTheSetupFailsAfter120SecondsWhileTheProgressMoves() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Installed before the list opens, so every computation timer in the set-up runs on this
        // clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        // Ten minutes between steps means no report, and no final report, arrives while the test
        // runs.
        hub.setStepDelayMillis(TimeUnit.MINUTES.toMillis(10));
        toWifiList();
        choose("Apartment-Office");
        type(view(R.id.et_sign_in_input_password), "installer2024");
        click(R.id.btn_connect);
        awaitPage(WifiConnectingFragment.class);
        // Waits up to 5000 ms for the config frame, so the timers below start after the hub got
        // it.
        assertNotNull(hub.awaitFrame(OpCode.OP_SEND_CONFIG_INFO, 5000));
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        // After 30 s on the clock the page shows 30%.
        assertNotNull(await(() -> texts(page().requireView()).contains("30%")));
        clock.advanceTimeBy(89, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        // At 119 s the set-up is still connecting.
        assertTrue(page() instanceof WifiConnectingFragment);
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        // One more second reaches 120 s and the failed page.
        awaitPage(WiFiConnectFailedFragment.class);
    }
}
