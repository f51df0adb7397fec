/*
 * Drives UnitActivity under Robolectric against a CloudStandIn that is started fresh for each
 * test, with the demo login and the device-type catalogue loaded in signIn. Each test builds a
 * unit with unit() and opens it with open(). open() replays the intent that UnitActivity.start
 * produces and waits until the hub grid has a tile. Tests then tap tiles with tap() and read
 * dialogs through shown() and dialog(). The main looper is paused, so waitFor alternates 50 ms
 * sleeps with idling it, which lets results from background calls reach the UI. Every opened
 * controller goes into screens, so signOut can destroy it before the cloud stops.
 */
package com.nortevik.arizesetup.unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.widget.EditText;
import androidx.navigation.NavController;
import app.mvvm.observer.CloudErrorMessage;
import com.nortevik.arizesetup.TestSession;
import com.nortevik.arizesetup.device.AddDeviceActivity;
import com.nortevik.arizesetup.dialog.DeleteHubDialog;
import com.nortevik.arizesetup.dialog.GlobalLoadingDialog;
import com.nortevik.arizesetup.dialog.SubDeviceInfoDialog;
import com.nortevik.arizesetup.dialog.ThermostatInfoDialog;
import com.nortevik.arizesetup.netconfig.guide.BleGuideActivity;
import com.nortevik.arizesetup.netconfig.selectdevice.LocationSettingActivity;
import com.nortevik.network.cloud.CloudErrorCode;
import com.nortevik.network.cloud.device.DeviceApi;
import com.nortevik.widget.dialog.IOSMsgDialog;
import org.robolectric.shadows.ShadowToast;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import app.core.session.AppDependencies;
import app.core.setup.util.ClickGuard;
import app.databinding.ApiCallbacks;
import com.nortevik.arizesetup.LaunchConfig;
import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.apartment.UnitActivity;
import com.nortevik.arizesetup.apartment.UnitFragment;
import com.nortevik.arizesetup.dialog.DeviceInfoDialog;
import com.nortevik.network.cloud.device.DeviceApiV2;
import com.nortevik.standin.cloud.CloudModel.Apartment;
import com.nortevik.standin.cloud.CloudModel.Community;
import com.nortevik.standin.cloud.CloudModel.Slot;
import com.nortevik.standin.cloud.CloudStandIn;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/** The unit screen: a unit's hubs, thermostats and rooms against the cloud stand-in; device info; delete. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class UnitScreenTest {
    /**
     * A new instance per test, so devices, calls() and online flags never carry over between
     * tests.
     */
    private CloudStandIn cloud;
    private Community community;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds every controller built by open(), so signOut can destroy them and recreate tests can
     * reach the one opened first through get(0).
     */
    private final List<ActivityController<UnitActivity>> screens = new ArrayList<>();

    @Before
    public void signIn() throws Exception {
        // Started before the property below is set, because baseUrl() is only read from the
        // running instance.
        cloud = new CloudStandIn().withDemoData().start();
        // Set before login and before any screen opens, so anything that reads this property later
        // sees this test's address.
        System.setProperty("arize.cloud.baseUrl", cloud.baseUrl());
        community = cloud.addCommunity("Test Court", "1 Test Lane");
        // as the login screen and the main screen do: save the login, then the device catalogue
        TestSession.logInAsDemo();
        // Blocks on the first emission of the device types and hands it to ApiCallbacks, so the
        // catalogue is in place before any tile is built.
        ApiCallbacks.INSTANCE.accept(new DeviceApiV2(AppDependencies.INSTANCE.apiClient()).getDeviceTypes().blockingFirst());
        LaunchConfig.INSTANCE.setLaunchAction(2); // as LaunchActivity does
    }

    @After
    public void signOut() {
        for (ActivityController<UnitActivity> screen : screens) screen.pause().stop().destroy(); // ends their 15 s timers
        // Stopped only after every screen is destroyed.
        cloud.stop();
        TestSession.clear(); // what a test's app leaves in statics
    }

    /** A unit laid out as the demo ones with the given devices installed (null leaves a slot empty). */
    private Apartment unit(String name, String... serials) {
        // Every unit gets the same standard layout, so slot i lines up with models[i] below.
        Apartment unit = cloud.addStandardApartment(community, name, "Studio");
        // Slot i gets models[i]: unit("T-1", "HUBT1", "TSTT1", "SMLT1") puts hub_ds in slot 0,
        // ast110 in slot 1 and als110 in slot 2, and leaves slots 3 and 4 empty. More than five
        // serials would overrun this array.
        String[] models = {"hub_ds", "ast110", "als110", "smart_lock_ds", "als110"};
        List<Slot> slots = unit.slots();
        for (int i = 0; i < serials.length; i++)
            if (serials[i] != null) cloud.install(slots.get(i), cloud.registerDevice(serials[i], models[i]).sn);
        return unit;
    }

    /** Opens the unit as the units list does and waits for its page. */
    private UnitFragment open(Apartment unit) throws InterruptedException {
        // A bare activity stands in as the caller. Under Robolectric its startActivity is recorded
        // by the shadow rather than carried out.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get(); // the units list's place
        UnitActivity.Companion.start(list, unit.id, unit.unit, unit.roomType, 0);
        // Replaying the recorded intent gives the screen exactly the extras that start() put in.
        Intent intent = shadowOf(list).getNextStartedActivity();
        // setup() takes the activity through create, start, resume and visible, which sets up the
        // nav host and its first page.
        ActivityController<UnitActivity> screen = Robolectric.buildActivity(UnitActivity.class, intent).setup();
        screens.add(screen);
        UnitActivity activity = screen.get();
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // The unit page is the first child of the nav host, not of the activity's own fragment
        // manager.
        UnitFragment fragment = (UnitFragment) host.getChildFragmentManager().getFragments().get(0);
        // The hub grid gets its tile only after the first cloud load. An empty unit still shows a
        // hub tile (see the T-5 test), so this wait also ends for units with nothing installed.
        waitFor(() -> grid(fragment, R.id.rv_hub).getAdapter().getItemCount() > 0);
        return fragment;
    }

    private void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 200 polls of 50 ms each is about ten seconds of sleep, plus the time spent idling.
        waitFor(condition, 200);
    }

    private void waitFor(BooleanSupplier condition, int polls) throws InterruptedException {
        // The condition is checked before each sleep, so a condition that already holds costs no
        // sleep at all.
        for (int i = 0; i < polls && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Checked once more after the loop. On a timeout the message lists the cloud calls made
        // and the latest toast, which usually tells why nothing arrived.
        assertTrue("timed out; cloud calls " + cloud.calls() + "; toast " + ShadowToast.getTextOfLatestToast(),
                condition.getAsBoolean());
    }

    private static RecyclerView grid(View root, int id) {
        return root.findViewById(id);
    }

    private static RecyclerView grid(Fragment fragment, int id) {
        // requireView throws if the page has no view yet, so callers must first wait for the page
        // to be created.
        return grid(fragment.requireView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a tile, a second after the last tap (the screen ignores taps within one second, by the wall clock). */
    private static void tap(RecyclerView grid, int position) {
        // Backdating the guard's last click by exactly 1000 ms puts the tap outside the one-second
        // window, whatever was tapped before.
        ClickGuard.INSTANCE.setLastClickTime(System.currentTimeMillis() - 1000);
        // Runs pending layout, so the view holder below exists. findViewHolderForAdapterPosition
        // returns null for a tile that has not been laid out.
        ShadowLooper.idleMainLooper();
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Runs the work the click posted, such as adding a dialog or starting an activity.
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T dialog(Fragment fragment, Class<T> type) {
        // Dialogs are looked up in the page's child fragment manager by their class name used as
        // the tag. The result is null when no such dialog is added.
        return (T) fragment.getChildFragmentManager().findFragmentByTag(type.getName());
    }

    @Test
    public void openingAUnitShowsItsCountsHubThermostatAndRooms() throws Exception {
        // T-1 has three devices installed: a hub, a thermostat and one sub-device.
        View screen = open(unit("T-1", "HUBT1", "TSTT1", "SMLT1")).requireView();
        assertEquals("Unit T-1", text(screen, R.id.tv_unit_id));
        assertEquals("Room type: Studio", text(screen, R.id.tv_device_type));
        // Only installed devices are counted, so the two empty slots of the standard layout don't
        // add to this number.
        assertEquals("Devices: 3", text(screen, R.id.tv_device_number));
        assertEquals("1", text(screen, R.id.tv_hub_device));
        assertEquals("1", text(screen, R.id.tv_hub_binding));
        assertEquals("3", text(screen, R.id.tv_sub_device));
        // Three sub-device places but only SMLT1 filled, so one is bound.
        assertEquals("1", text(screen, R.id.tv_sub_binding));
        assertEquals(1, grid(screen, R.id.rv_thermostat).getAdapter().getItemCount());
        RecyclerView rooms = grid(screen, R.id.rv_sub);
        assertEquals(3, rooms.getAdapter().getItemCount());
        View livingRoom = rooms.findViewHolderForAdapterPosition(0).itemView;
        // The trailing space is part of the text the screen shows.
        assertEquals("Living Room ", text(livingRoom, R.id.tv_room));
        assertEquals(1, grid(livingRoom, R.id.rv_sub).getAdapter().getItemCount());
    }

    @Test
    public void theUnitReloadsEvery15SecondsWhileShown() throws Exception {
        Apartment unit = unit("T-2", "HUBT2");
        View screen = open(unit).requireView();
        // Only the hub is installed, so no sub-device is bound yet.
        assertEquals("0", text(screen, R.id.tv_sub_binding));
        cloud.install(unit.slots().get(3), cloud.registerDevice("LCKT2", "smart_lock_ds").sn); // installed meanwhile
        long start = System.nanoTime();
        // 400 polls give roughly twenty seconds, which is enough for one timer reload.
        waitFor(() -> text(screen, R.id.tv_sub_binding).equals("1"), 400);
        // More than 13 s must have passed, so the new count came from the periodic reload and not
        // from an immediate one. The margin below 15 s allows for the time already spent during
        // open().
        assertTrue(System.nanoTime() - start > TimeUnit.SECONDS.toNanos(13));
    }

    @Test
    public void anOnlineHubShowsItsNetworkSignalAndBattery() throws Exception {
        UnitFragment screen = open(unit("T-3", "HUBT3"));
        tap(grid(screen, R.id.rv_hub), 0);
        View info = shown(screen, DeviceInfoDialog.class);
        assertEquals("HUBT3", text(info, R.id.tv_code_value));
        assertEquals("100%", text(info, R.id.tv_battery_value));
        assertEquals("-88 RSRP", text(info, R.id.tv_signal_level));
        assertEquals("180 SINR", text(info, R.id.tv_signal_quality));
        // The call log records the network-status request together with the code the cloud
        // answered.
        assertTrue(cloud.calls().contains("getHubNetworkStatus 0"));
    }

    @Test
    public void aHubTheCloudReportsNotConnectedShowsItsInfoWithoutNetwork() throws Exception {
        Apartment unit = unit("T-4", "HUBT4");
        // Set before open(), so the first load already sees the hub as not connected.
        cloud.setOnline("HUBT4", false);
        UnitFragment screen = open(unit);
        tap(grid(screen, R.id.rv_hub), 0);
        View info = shown(screen, DeviceInfoDialog.class);
        assertEquals("HUBT4", text(info, R.id.tv_code_value));
        assertEquals(View.GONE, info.findViewById(R.id.cl_online).getVisibility());
        // The dialog still opens, even though the network-status call was answered with
        // DEVICE_NOT_CONNECT.
        assertTrue(cloud.calls().contains("getHubNetworkStatus " + CloudStandIn.DEVICE_NOT_CONNECT));
    }

    @Test
    public void hubTilesNotAddedOrNotConnectedOpenTheAddDeviceFlow() throws Exception {
        Apartment empty = unit("T-5");
        UnitFragment screen = open(empty);
        // With no hub bound, the room list is hidden, although the layout has room slots.
        assertEquals(View.GONE, grid(screen, R.id.rv_sub).getVisibility()); // no rooms before the hub is bound
        tap(grid(screen, R.id.rv_hub), 0);
        Intent add = shadowOf(screen.requireActivity()).getNextStartedActivity();
        assertEquals(AddDeviceActivity.class.getName(), add.getComponent().getClassName());
        // 2 here for an empty slot, against 3 below for a device that is registered but not bound.
        assertEquals(2, add.getIntExtra("key_start_intent", 0));
        assertTrue(add.getBooleanExtra("key_is_hub", false));
        assertEquals("hub_ds", add.getStringExtra("key_device_model"));
        // The new hub goes to the unit's first location.
        assertEquals(empty.locations().get(0).id, add.getIntExtra("key_location_id", 0));

        Apartment waiting = unit("T-6");
        // The hub is registered and attached to slot 0 without being installed, so its tile shows
        // as added but not connected.
        cloud.addUnbound(waiting.slots().get(0), cloud.registerDevice("HUBT6", "hub_ds").sn);
        screen = open(waiting);
        tap(grid(screen, R.id.rv_hub), 0);
        Intent connect = shadowOf(screen.requireActivity()).getNextStartedActivity();
        assertEquals(3, connect.getIntExtra("key_start_intent", 0));
        assertEquals("HUBT6", connect.getStringExtra("key_device_sn_code"));
        // deviceId() is the cloud's id, which differs from the serial passed as
        // key_device_sn_code.
        assertEquals(cloud.device("HUBT6").deviceId(), connect.getStringExtra("key_device_id"));
    }

    @Test
    public void anOnlineThermostatShowsItsDetail() throws Exception {
        Apartment unit = unit("T-7", "HUBT7", "TSTT7");
        // Set on the registered device before open(), so the first load carries this network into
        // the detail.
        cloud.device("TSTT7").networkId = "Arize-Site";
        UnitFragment screen = open(unit);
        tap(grid(screen, R.id.rv_thermostat), 0);
        View info = shown(screen, ThermostatInfoDialog.class);
        assertEquals("TSTT7", text(info, R.id.tv_code_value));
        assertEquals("On", text(info, R.id.tv_status_value));
        assertEquals("-55 RSSI", text(info, R.id.tv_wifi_signal_value));
        assertEquals("Arize-Site", text(info, R.id.tv_network));
    }

    @Test
    public void anEmptyThermostatChecksBluetoothAndLocationThenOpensTheBleGuide() throws Exception {
        UnitFragment screen = open(unit("T-8", "HUBT8"));
        Activity activity = screen.requireActivity();
        // Bluetooth is checked first: while it is off, the tap only asks to turn it on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        tap(grid(screen, R.id.rv_thermostat), 0);
        assertNotNull("no ask to turn on Bluetooth", dialog(screen, IOSMsgDialog.class));
        // Dismissed so that the next tap's result is not hidden behind this dialog.
        dialog(screen, IOSMsgDialog.class).dismiss();

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        tap(grid(screen, R.id.rv_thermostat), 0);
        // Bluetooth is on, but location is neither granted nor enabled, so the screen sends the
        // user to the location settings.
        assertEquals(LocationSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission and the GPS provider are both needed before the guide opens.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        tap(grid(screen, R.id.rv_thermostat), 0);
        // The guide is started only after asynchronous work, so the test peeks until an intent is
        // recorded and then takes it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(BleGuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("ast110", guide.getStringExtra("key_device_model"));
        // The connection URL is built from the cloud base URL plus the path for this model.
        assertEquals(cloud.baseUrl() + "/devConn/ast110", guide.getStringExtra("key_mqtt_url"));
    }

    @Test
    public void anOnlineSubDeviceShowsItsSignal() throws Exception {
        // The null leaves the thermostat slot empty. SMLT9 goes into slot 2 as als110, which shows
        // in the first room.
        UnitFragment screen = open(unit("T-9", "HUBT9", null, "SMLT9"));
        tap(roomTiles(screen, 0), 0);
        View info = shown(screen, SubDeviceInfoDialog.class);
        assertEquals("SMLT9", text(info, R.id.tv_code_value));
        assertEquals("-62 RSSI", text(info, R.id.tv_signal_level));
        // Only an online sub-device makes the signal call, which the next test relies on.
        assertTrue(cloud.calls().contains("checkDeviceSignal 0"));
    }

    @Test
    public void subDeviceTilesRouteByTypeAndConnectStatus() throws Exception {
        Apartment unit = unit("T-10", "HUBT10", null, "SMLT10");
        cloud.setOnline("SMLT10", false);
        UnitFragment screen = open(unit);
        // an offline sub-device: its info, without signal and without asking the cloud
        tap(roomTiles(screen, 0), 0);
        assertEquals(View.GONE, shown(screen, SubDeviceInfoDialog.class).findViewById(R.id.cl_online).getVisibility());
        // Checks that no signal call was answered with code 0, which tells that the offline tile
        // did not ask the cloud.
        assertFalse(cloud.calls().contains("checkDeviceSignal 0"));
        // Dismissed so that the next tap acts on the page and not on this dialog.
        dialog(screen, SubDeviceInfoDialog.class).dismiss();
        // an empty smoke listener: the add-device flow for its one model
        tap(roomTiles(screen, 2), 0);
        Intent add = shadowOf(screen.requireActivity()).getNextStartedActivity();
        assertEquals(AddDeviceActivity.class.getName(), add.getComponent().getClassName());
        assertEquals(2, add.getIntExtra("key_start_intent", 0));
        assertEquals("als110", add.getStringExtra("key_device_model"));
        // The hub's cloud id goes with the request, so the new sub-device can join this unit's
        // hub.
        assertEquals(cloud.device("HUBT10").deviceId(), add.getStringExtra("key_hub_id"));
        // an empty lock: the lock flow, first picking one of the two lock models
        tap(roomTiles(screen, 1), 0);
        NavController nav = NavHostFragment.findNavController(screen);
        // The lock flow stays inside this activity's navigation, unlike the add-device flow, which
        // starts another activity.
        assertEquals(R.id.selectDeviceModeFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void deletingAHubAsksToTypeDeleteThenRemovesIt() throws Exception {
        Apartment unit = unit("T-11", "HUBT11");
        UnitFragment screen = open(unit);
        tap(grid(screen, R.id.rv_hub), 0);
        shown(screen, DeviceInfoDialog.class).findViewById(R.id.btn_delete).performClick();
        ShadowLooper.idleMainLooper();
        View confirm = shown(screen, DeleteHubDialog.class);
        ((EditText) confirm.findViewById(R.id.et_delete)).setText("delete");
        confirm.findViewById(R.id.pos_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The dialog stays open and the device stays installed after the wrong text.
        assertNotNull("the dialog closed on other text", dialog(screen, DeleteHubDialog.class));
        assertTrue(cloud.device("HUBT11").installed());

        ((EditText) confirm.findViewById(R.id.et_delete)).setText("DELETE");
        confirm.findViewById(R.id.pos_btn).performClick();
        // Waits for the success toast, which shows after the cloud has accepted the delete.
        waitFor(() -> app.getString(R.string.device_deleted_successfully).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cloud.device("HUBT11").installed());
        // 40 polls is about two seconds, far below the 15 s timer, so the new count must come from
        // a reload made right after the delete.
        waitFor(() -> text(screen.requireView(), R.id.tv_hub_binding).equals("0"), 40); // reloaded at once, not by the timer
    }

    @Test
    public void deletingASubDeviceAsksToConfirmThenRemovesIt() throws Exception {
        UnitFragment screen = open(unit("T-12", "HUBT12", null, "SMLT12"));
        // Checked first, so the later "0" can only come from the delete.
        assertEquals("1", text(screen.requireView(), R.id.tv_sub_binding));
        tap(roomTiles(screen, 0), 0);
        shown(screen, SubDeviceInfoDialog.class).findViewById(R.id.btn_delete).performClick();
        ShadowLooper.idleMainLooper();
        // Sub-devices need only a plain confirmation instead of typed text.
        shown(screen, IOSMsgDialog.class).findViewById(R.id.pos_btn).performClick();
        waitFor(() -> app.getString(R.string.device_deleted_successfully).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cloud.device("SMLT12").installed());
        waitFor(() -> text(screen.requireView(), R.id.tv_sub_binding).equals("0"), 40); // reloaded at once, not by the timer
    }

    @Test
    public void aFailedDeleteShowsTheCloudsErrorAndNoSuccess() throws Exception {
        UnitFragment screen = open(unit("T-13", "HUBT13", null, "SMLT13"));
        tap(roomTiles(screen, 0), 0);
        shown(screen, SubDeviceInfoDialog.class).findViewById(R.id.btn_delete).performClick();
        ShadowLooper.idleMainLooper();
        // someone else removes it first
        new DeviceApi(AppDependencies.INSTANCE.apiClient()).deleteDevice(cloud.device("SMLT13").deviceId(), "als110").blockingAwait();
        shown(screen, IOSMsgDialog.class).findViewById(R.id.pos_btn).performClick();
        // The expected toast is built with the same mapping from code to message that the app
        // uses.
        String error = CloudErrorMessage.Companion.fromCode(app, CloudErrorCode.DEVICE_NOT_EXISTED).getMessage();
        waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(cloud.calls().contains("deleteDevice " + CloudStandIn.DEVICE_NOT_EXISTED));
        // Checks the whole toast history, not just the latest toast, so a success toast shown
        // before the error toast would also fail the test.
        assertFalse(ShadowToast.showedToast(app.getString(R.string.device_deleted_successfully)));
    }

    @Test
    public void theLoadingDialogShowsWhileACallRunsAndGoesAfter() throws Exception {
        UnitFragment screen = open(unit("T-14", "HUBT14"));
        GlobalLoadingDialog loading;
        // Holding the monitor keeps the network-status call pending, so the loading dialog has to
        // be visible during the tap.
        synchronized (cloud) { // the stand-in answers nothing while this is held
            tap(grid(screen, R.id.rv_hub), 0);
            // Read while the lock is still held. The field is assigned only once, so the lambda
            // below can capture it.
            loading = dialog(screen, GlobalLoadingDialog.class);
            assertTrue("no loading dialog", loading != null && loading.isAdded());
        }
        shown(screen, DeviceInfoDialog.class);
        // Once the lock is released and the info dialog has shown, the same dialog instance must
        // leave the fragment manager.
        waitFor(() -> !loading.isAdded());
    }

    @Test
    public void aScreenTurnedWhileItsLoadingDialogShowsDropsTheDialogWhenTheCallEnds() throws Exception {
        open(unit("T-15", "HUBT15"));
        // The only controller is the one open() built.
        ActivityController<UnitActivity> controller = screens.get(0);
        synchronized (cloud) { // the stand-in answers nothing while this is held
            // The page is looked up through the controller, because recreate below replaces both
            // the activity and its fragments.
            tap(grid(current(controller), R.id.rv_hub), 0);
            controller.recreate(); // the phone is turned
        }
        // The page created by recreate. The pending call finishes on it after the lock is
        // released.
        UnitFragment screen = current(controller);
        shown(screen, DeviceInfoDialog.class);
        // A restored loading dialog must go once the call ends and must not stay on screen.
        waitFor(() -> dialog(screen, GlobalLoadingDialog.class) == null);
    }

    @Test
    public void turningThePhoneWhileADevicesInfoShowsClosesItAndATapOpensItAgain() throws Exception {
        open(unit("T-16", "HUBT16", "TSTT16"));
        ActivityController<UnitActivity> controller = screens.get(0);
        tap(grid(current(controller), R.id.rv_hub), 0);
        shown(current(controller), DeviceInfoDialog.class);
        controller.recreate(); // the phone is turned: the info had not kept its device
        ShadowLooper.idleMainLooper();
        // The info dialog was not restored on the new page.
        assertNull(dialog(current(controller), DeviceInfoDialog.class));
        // The new page loads the unit on its own, so the test waits for the tile to be laid out
        // before it taps.
        waitFor(() -> grid(current(controller), R.id.rv_thermostat).findViewHolderForAdapterPosition(0) != null); // the turned page loads the unit again
        tap(grid(current(controller), R.id.rv_thermostat), 0);
        shown(current(controller), ThermostatInfoDialog.class);
        controller.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(dialog(current(controller), ThermostatInfoDialog.class));
        waitFor(() -> grid(current(controller), R.id.rv_thermostat).findViewHolderForAdapterPosition(0) != null);
        tap(grid(current(controller), R.id.rv_thermostat), 0);
        // The thermostat tile still opens its dialog, with the right device, after two recreates.
        assertEquals("TSTT16", text(shown(current(controller), ThermostatInfoDialog.class), R.id.tv_code_value));
    }

    /** The unit page the screen shows now. */
    private static UnitFragment current(ActivityController<UnitActivity> controller) {
        // The activity is read fresh from the controller each time, so this returns the page of
        // the latest recreate.
        NavHostFragment host = (NavHostFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return (UnitFragment) host.getChildFragmentManager().getFragments().get(0);
    }

    /** The tile grid of the n-th room. */
    private static RecyclerView roomTiles(Fragment screen, int room) {
        // Each room row holds its own grid under the same rv_sub id as the outer room list, so the
        // lookup runs inside the row. The room must already be laid out, or its view holder is
        // null.
        return grid(grid(screen, R.id.rv_sub).findViewHolderForAdapterPosition(room).itemView, R.id.rv_sub);
    }

    /** Waits for the dialog of this type to show; its content. */
    private View shown(Fragment screen, Class<? extends Fragment> type) throws InterruptedException {
        // A DialogFragment can be added before its view exists, so the wait covers both.
        waitFor(() -> dialog(screen, type) != null && dialog(screen, type).getView() != null);
        return dialog(screen, type).requireView();
    }
}
