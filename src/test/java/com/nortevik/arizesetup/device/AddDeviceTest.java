/*
 * Drives the add-device flow of AddDeviceActivity under Robolectric with a paused main looper,
 * against a CloudStandIn server that each test seeds with a community, a unit and its devices.
 * Setup logs in and loads the device types, then each test opens the flow from a UnitActivity with
 * a start code and the device's details. The helpers below find the current navigation
 * destination, the primary fragment and its views, click them, and idle the looper. Cloud replies
 * arrive on other threads, so waitFor polls until a screen or dialog appears, and showCode feeds a
 * generated QR frame to the scanner's camera. Both activity controllers are torn down after each
 * test, before the server stops.
 */
package com.nortevik.arizesetup.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.huawei.hms.hmsscankit.RemoteView;
import com.nortevik.arizesetup.TestSession;
import com.nortevik.arizesetup.apartment.UnitActivity;
import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel;
import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;
import com.nortevik.standin.cloud.CloudModel.Slot;
import com.nortevik.widget.dialog.IOSMsgDialog;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import app.core.session.AppDependencies;
import app.databinding.ApiCallbacks;
import com.nortevik.arizesetup.LaunchConfig;
import com.nortevik.arizesetup.R;
import com.nortevik.network.cloud.device.DeviceApiV2;
import com.nortevik.standin.cloud.CloudModel.Apartment;
import com.nortevik.standin.cloud.CloudModel.Location;
import com.nortevik.standin.cloud.CloudStandIn;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/** The add-device flow (AddDeviceActivity and its graph) against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AddDeviceTest {
    /**
     * The server, the unit seeded on it and that unit's first location, all rebuilt before each
     * test.
     */
    private CloudStandIn cloud;
    private Apartment unit;
    private Location living;
    private int locationId; // where the flow adds: the living room unless a test says otherwise
    private AddDeviceActivity activity;
    private ActivityController<AddDeviceActivity> controller;
    private ActivityController<UnitActivity> caller; // the unit screen the flow is opened from

    @Before
    public void logInAndLoadTheCatalogue() throws Exception {
        cloud = new CloudStandIn().withDemoData().start();
        // Set to the started server's base URL before the login and the device-type call below.
        System.setProperty("arize.cloud.baseUrl", cloud.baseUrl());
        unit = cloud.addStandardApartment(cloud.addCommunity("Test Court", "1 Test Street"), "T-1", "Studio");
        living = unit.locations().get(0);
        locationId = living.id;
        LaunchConfig.INSTANCE.setLaunchAction(2); // as LaunchActivity does
        // as LoginActivity and MainActivity do: save the login, then keep the device types
        TestSession.logInAsDemo();
        // blockingFirst waits for the first emission, so the catalogue is in place before any test
        // opens the flow; an error there fails setup.
        ApiCallbacks.INSTANCE.accept(new DeviceApiV2(AppDependencies.INSTANCE.getApiClient()).getDeviceTypes().blockingFirst());
    }

    @After
    public void stopCloud() {
        if (controller != null) controller.pause().stop().destroy(); // ends the binding poll's timer
        if (caller != null) caller.pause().stop().destroy();
        cloud.stop();
        TestSession.clear(); // what a test's app leaves in statics
    }

    /** Opens the flow from the unit screen as its tiles do; returns the screen shown first. */
    private int open(int startIntent, boolean isHub, String hubId, String deviceId, String deviceName,
            String model, String type, String sn) {
        // One unit screen per test is enough: each call to open starts the flow again from it.
        if (caller == null) caller = Robolectric.buildActivity(UnitActivity.class).setup();
        AddDeviceActivity.Companion.moveToAdd(caller.get(), startIntent, isHub, hubId, locationId, deviceId, unit.unit,
                deviceName, model, type, sn);
        // The intent that moveToAdd just started from the unit screen, which carries the arguments
        // on to the new activity.
        Intent intent = shadowOf(caller.get()).getNextStartedActivity();
        // Destroying the previous flow first lets a test open several times without an earlier
        // screen still running.
        if (controller != null) controller.pause().stop().destroy();
        // setup runs create, start and resume, so the navigation host exists before screen() reads
        // it.
        controller = Robolectric.buildActivity(AddDeviceActivity.class, intent).setup();
        activity = controller.get();
        // In paused looper mode, posted work such as the first navigation runs only when the
        // looper is idled.
        ShadowLooper.idleMainLooper();
        return screen();
    }

    /** The guide of a model, with the camera already allowed, then its scanner. */
    private ScanFragment scanner(String model) {
        // Granting the camera first lets Continue go straight to the scanner; without it the guide
        // asks for the permission and stays put.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Start code 2 opens the model's guide; only hub_ds is passed as a hub, and the unit's hub
        // id is passed if its first slot holds a device.
        open(2, "hub_ds".equals(model), hubId(), "", "", model, "", "");
        click(R.id.btn_continue);
        assertEquals(R.id.scanFragment, screen());
        return (ScanFragment) page();
    }

    private String hubId() {
        Slot hub = unit.slots().get(0);
        // Empty when the unit's first slot has no device yet.
        return hub.device() == null ? "" : hub.device().deviceId();
    }

    private NavController nav() {
        // The controller of the flow's navigation host, read fresh on each call so it follows the
        // current activity.
        return Navigation.findNavController(activity, R.id.nav_add_device_host_fragment);
    }

    private int screen() {
        return nav().getCurrentDestination().getId();
    }

    private Fragment page() {
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_add_device_host_fragment);
        // The fragment of the current destination, whose views the helpers below search.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private <T extends View> T view(int id) {
        return page().requireView().findViewById(id);
    }

    private void click(int id) {
        // The click's navigation or dialog is posted, so idling runs it before the caller checks
        // the screen.
        view(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lets the cloud calls run (they answer on Rx io threads and a Timer) until the condition holds. */
    private static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        // Checks up to every 50 ms until the time runs out, so 5000 ms gives at most 100 tries; it
        // never fails by itself.
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 50) {
            Thread.sleep(50);
            // Idling between sleeps delivers replies that other threads posted to the main thread.
            ShadowLooper.idleMainLooper();
        }
    }

    private void waitForScreen(int id, long millis) throws InterruptedException {
        waitFor(() -> screen() == id, millis);
        // Comparing entry names rather than ids makes a failure read as screen names, such as
        // scanFragment against scanFailedFragment.
        assertEquals(activity.getResources().getResourceEntryName(id),
                activity.getResources().getResourceEntryName(screen()));
    }

    /** The message dialog the current screen shows, if any. */
    private Dialog messageDialog() {
        // Only dialogs shown by the current page's child fragments count, and only once their
        // Dialog exists; otherwise the result is null.
        for (Fragment f : page().getChildFragmentManager().getFragments())
            if (f instanceof IOSMsgDialog && ((IOSMsgDialog) f).getDialog() != null) return ((IOSMsgDialog) f).getDialog();
        return null;
    }

    private String dialogMessage() {
        Dialog dialog = messageDialog();
        // Null when no dialog is showing, so a test can compare it without a separate check.
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.msg_tv)).getText().toString();
    }

    /** The scanner's camera shows the QR code of the text: one NV21 preview frame, as the camera hands it on. */
    private void showCode(ScanFragment scan, String text) throws Exception {
        // The scanner's RemoteView keeps its Camera in a private field, read here by reflection so
        // a preview frame can be pushed through it.
        RemoteView remote = scan.getRemoteView();
        Field cameraField = RemoteView.class.getDeclaredField("camera");
        cameraField.setAccessible(true);
        Camera camera = (Camera) cameraField.get(remote);
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The code is a square as tall as the preview, so it fits in the frame whatever the width.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size.height, size.height);
        // An NV21 frame is a full-size luma plane followed by chroma at half that size: a 640×480
        // preview would give 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma; the luma plane is written over below.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++)
                frame[y * size.width + x] = x < code.getWidth() && y < code.getHeight() && code.get(x, y) ? 0 : (byte) 255;
        // The camera's preview callback receives the frame as if the camera had captured it, and
        // idling runs what the scanner posts.
        shadowOf(camera).invokePreviewCallback(frame);
        ShadowLooper.idleMainLooper();
    }

    private void type(String sn) {
        ((EditText) view(R.id.et_sn_input)).setText(sn);
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    // ------------------------------------------------------------------ the jobs

    @Test
    public void opensWithTheStartScreenTheCallerAsks() {
        // Start code 1 opens the model picker for a type, 2 the guide of a model, and 3 the wait
        // for binding of a device already added.
        assertEquals(R.id.selectDeviceModeFragment, open(1, false, "", "", "Smart Lock", "", "smart_lock", ""));
        assertEquals(R.id.addHubFragment, open(2, true, "", "", "Smart Hub", "hub_ds", "", ""));
        Slot hubSlot = unit.slots().get(0);
        // Start code 3 needs a device that is on the cloud but not yet bound, so its id and serial
        // are passed in.
        String id = cloud.addUnbound(hubSlot, "HUB0SPARE001").deviceId();
        assertEquals(R.id.deviceConnectFragment, open(3, true, "", id, "Smart Hub", "hub_ds", "", "HUB0SPARE001"));
    }

    @Test
    public void picksAModelOfTheTypeAndGoesToItsGuide() {
        open(1, false, "", "", "Smart Lock", "", "smart_lock", "");
        RecyclerView list = view(R.id.rv_select_mode);
        assertEquals(2, list.getAdapter().getItemCount()); // asl120 and smart_lock_ds
        assertFalse(view(R.id.btn_continue).isEnabled());
        // Position 1 is smart_lock_ds, as the argument check below shows; Continue stays disabled
        // until a model is picked.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cl_mode).performClick();
        assertTrue(view(R.id.btn_continue).isEnabled());
        click(R.id.btn_continue);
        assertEquals(R.id.addHubFragment, screen());
        // The picked model travels as the guide's deviceModel argument.
        assertEquals("smart_lock_ds", nav().getBackStackEntry(R.id.addHubFragment).getArguments().getString("deviceModel"));
    }

    @Test
    public void theGuideShowsTheTipsAndAsksForTheCameraBeforeScanning() {
        open(2, true, "", "", "Smart Hub", "hub_ds", "", "");
        // The guide text checked here is the hub's tip.
        assertEquals("Plug in the hub and wait until its light blinks blue.", text(R.id.tv_content));
        click(R.id.btn_continue);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("the camera was not asked for", asked);
        // Exactly one permission, the camera, is requested, and the flow waits on the guide until
        // the result comes back.
        assertEquals(Arrays.asList(Manifest.permission.CAMERA), Arrays.asList(asked.requestedPermissions));
        assertEquals(R.id.addHubFragment, screen());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The result is delivered by hand because Robolectric records the request but does not
        // answer it.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.scanFragment, screen());
        // a smoke listener pairs through its hub instead of being scanned
        open(2, false, "", "", "Smoke Listener", "als110", "", "");
        click(R.id.btn_continue);
        assertEquals(R.id.addSmokeListenerFragment, screen());
    }

    @Test
    public void aScannedCodeIsAddedAndTheWaitForBindingStarts() throws Exception {
        // The scanned serial is added and the flow moves on to the wait for binding with no
        // typing.
        showCode(scanner("hub_ds"), "HUB0SPARE001");
        waitForScreen(R.id.deviceConnectFragment, 5000);
        // The scanned hub lands in the first slot of the living room, the location the flow was
        // opened for.
        assertEquals(cloud.device("HUB0SPARE001"), living.slots().get(0).device());
        // The wait for binding receives the cloud's id for the added device as its deviceId
        // argument.
        assertEquals(cloud.device("HUB0SPARE001").deviceId(),
                nav().getBackStackEntry(R.id.deviceConnectFragment).getArguments().getString("deviceId"));
        // "enter the code" instead of scanning
        scanner("hub_ds");
        click(R.id.ll_sn_code);
        assertEquals(R.id.enterSNCodeFragment, screen());
    }

    @Test
    public void aTypedSerialNumberOfEachKindIsAddedAndBound() throws Exception {
        // Set so the wait for binding ends in success within the 5 s each kind gets below.
        cloud.bindAfterPolls(1);
        cloud.install(unit.slots().get(0), "HUB0SPARE002"); // sub-devices need the unit's hub
        // Each row holds a model, its serial and the index of the location to add it to.
        String[][] kinds = {{"ast110", "TST0SPARE001", "0"}, {"smart_lock_ds", "LCK0SPARE001", "1"}};
        for (String[] kind : kinds) {
            locationId = unit.locations().get(Integer.parseInt(kind[2])).id; // the lock is planned at the front door
            scanner(kind[0]);
            click(R.id.ll_sn_code);
            // Submit stays off while the box is empty or all spaces, and turns on once a serial is
            // there even with spaces around it.
            assertFalse(view(R.id.submit).isEnabled());
            type("   ");
            assertFalse(view(R.id.submit).isEnabled());
            type(" " + kind[1] + " ");
            assertTrue(view(R.id.submit).isEnabled());
            click(R.id.submit);
            waitForScreen(R.id.addSuccessfullyFragment, 5000); // by the wait for binding
            assertTrue(kind[1], cloud.device(kind[1]).bound());
        }
        // The thermostat and the lock went through different add and binding-status calls, checked
        // by name in the server's call log.
        assertTrue(cloud.calls().containsAll(Arrays.asList("addThermostat 0", "getDeviceBindingStatus 0",
                "addSubDevice 0", "getSubDeviceBindingStatus 0")));
    }

    @Test
    public void backOnATypedCodeStaysThereAndLeavingItsPageLeavesNoObserverBehind() throws Exception {
        scanner("hub_ds");
        click(R.id.ll_sn_code);
        // The typed-code page's model, kept so the test can check it once the page is left.
        DeviceConnectModel typed = (DeviceConnectModel) ((EnterSNCodeFragment) page()).getViewModel();
        type("HUB0SPARE001");
        click(R.id.submit);
        waitForScreen(R.id.deviceConnectFragment, 5000);
        // Once the flow has moved on, nothing may still observe the added id; a leftover observer
        // could fire again on return.
        assertFalse("the typed-code page still observes", typed.getAddedDeviceId().hasObservers());
        nav().popBackStack();
        ShadowLooper.idleMainLooper();
        // Going back shows the typed-code page again rather than being pushed on to the wait for
        // binding a second time.
        assertEquals(R.id.enterSNCodeFragment, screen());
    }

    @Test
    public void leavingTheTypedCodeAtOnceRaisesNoError() throws Exception {
        List<Throwable> errors = new ArrayList<>();
        // Errors that Rx cannot deliver to a subscriber are collected here instead of going to the
        // default handler.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            scanner("hub_ds");
            click(R.id.ll_sn_code);
            click(R.id.iv_back); // before the keyboard is asked for, 200 ms in
            // Waits past the 200 ms delay so any delayed work has run before the checks.
            Thread.sleep(400);
            ShadowLooper.idleMainLooper();
            assertEquals(R.id.scanFragment, screen());
            assertEquals(new ArrayList<Throwable>(), errors);
        } finally {
            // Restores the default handler even when an assertion fails, so later tests are
            // unaffected.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void aModelTheLoadedTypesLackStillWaitsAndShowsTheFailure() throws Exception {
        // Set so the first binding poll reports a timeout.
        cloud.timeoutAfterPolls(1);
        cloud.install(unit.slots().get(0), "HUB0SPARE002");
        // A model absent from the types loaded in setup, kept offline so it cannot bind.
        cloud.registerDevice("LCK0NEWMODEL", "smart_lock_x2", "smart_lock").online = false; // new to the cloud since the app loaded the types
        Location door = unit.locations().get(1);
        locationId = door.id;
        String id = cloud.addUnbound(door.slots().get(0), "LCK0NEWMODEL").deviceId();
        // Starts at the wait for binding, so the flow must handle a model it has no type entry
        // for.
        open(3, false, hubId(), id, "Front Door Lock", "smart_lock_x2", "", "LCK0NEWMODEL"); // the wait for binding first
        waitForScreen(R.id.addFailedFragment, 5000);
        // The failure page shows the serial after the code label.
        assertEquals(activity.getString(R.string.code) + "LCK0NEWMODEL", text(R.id.tv_sn_code));
    }

    @Test
    public void aWrongSerialNumberOrTypeShowsItsMessage() throws Exception {
        scanner("hub_ds");
        click(R.id.ll_sn_code);
        type("NOSUCH0001");
        click(R.id.submit);
        // waitFor does not fail by itself; the message check after it does.
        waitFor(() -> messageDialog() != null, 5000);
        assertEquals(activity.getString(R.string.sn_error_tip), dialogMessage());
        // The positive button dismisses the message, so the next submit shows a fresh dialog.
        messageDialog().findViewById(R.id.pos_btn).performClick();
        ShadowLooper.idleMainLooper();
        type("TST0SPARE001"); // a thermostat given as a hub
        click(R.id.submit);
        waitFor(() -> messageDialog() != null, 5000);
        assertEquals(activity.getString(R.string.device_type_error_code), dialogMessage());
        assertEquals(R.id.enterSNCodeFragment, screen());
        // A serial of the wrong type is refused with a message and the device stays uninstalled.
        assertFalse(cloud.device("TST0SPARE001").installed());
    }

    @Test
    public void aBadScanShowsWhyThenRescansOrLetsTheCodeBeTyped() throws Exception {
        ScanFragment scan = scanner("hub_ds");
        showCode(scan, "NOSUCH0001");
        waitForScreen(R.id.scanFailedFragment, 5000);
        // On the scanner the same errors go to a failure page instead of a dialog, which offers a
        // rescan or typing the code.
        assertEquals(activity.getString(R.string.sn_code_error_code), text(R.id.tv_error));
        click(R.id.rescan);
        assertEquals(R.id.scanFragment, screen());
        showCode((ScanFragment) page(), "TST0SPARE001");
        waitForScreen(R.id.scanFailedFragment, 5000);
        assertEquals(activity.getString(R.string.device_type_error_code), text(R.id.tv_error));
        click(R.id.enter_code);
        assertEquals(R.id.enterSNCodeFragment, screen());
    }

    @Test
    public void theWaitPollsUntilTheDeviceIsBoundAndLeavingAsksFirst() throws Exception {
        // Offline, so the wait for binding keeps polling without success until the device checks
        // in.
        cloud.registerDevice("HUB0LATE0001", "hub_ds").online = false;
        String id = cloud.addUnbound(unit.slots().get(0), "HUB0LATE0001").deviceId();
        open(3, true, "", id, "Smart Hub", "hub_ds", "", "HUB0LATE0001");
        // The first hub binding poll shows the wait has started.
        waitFor(() -> cloud.calls().contains("getHubBindingStatus 0"), 5000);
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.deviceConnectFragment, screen()); // not bound: the device has not reported in
        assertEquals(activity.getString(R.string.code) + "HUB0LATE0001", text(R.id.tv_code_value));
        activity.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        // Leaving while pairing asks first; the negative button keeps the flow open.
        assertEquals(activity.getString(R.string.paring_tip), dialogMessage());
        messageDialog().findViewById(R.id.neg_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        // The device now reports in, so a later poll can find it bound.
        cloud.deviceCheckIn("HUB0LATE0001", "Arize-Site");
        // 20 s covers the next poll, 15 s after the first.
        waitForScreen(R.id.addSuccessfullyFragment, 20000); // the next poll, 15 s later
        assertTrue(cloud.device("HUB0LATE0001").bound());
    }

    @Test
    public void aBindingThatTimesOutShowsTheFailureAndTryAgainBindsIt() throws Exception {
        // The first poll times out, and the device is bound after a poll once it is retried.
        cloud.timeoutAfterPolls(1).bindAfterPolls(1);
        cloud.registerDevice("HUB0LATE0001", "hub_ds").online = false;
        String id = cloud.addUnbound(unit.slots().get(0), "HUB0LATE0001").deviceId();
        open(3, true, "", id, "Smart Hub", "hub_ds", "", "HUB0LATE0001");
        waitForScreen(R.id.addFailedFragment, 5000);
        assertEquals(activity.getString(R.string.code) + "HUB0LATE0001", text(R.id.tv_sn_code));
        cloud.deviceCheckIn("HUB0LATE0001", "Arize-Site");
        // Trying again after the device has checked in adds the hub once more, as the addHub call
        // below shows.
        click(R.id.btn_try_again);
        waitForScreen(R.id.addSuccessfullyFragment, 5000);
        assertTrue(cloud.calls().contains("addHub 0"));
    }

    @Test
    public void anAddFailureRescans() throws Exception {
        cloud.timeoutAfterPolls(1);
        cloud.registerDevice("HUB0LATE0001", "hub_ds").online = false;
        String id = cloud.addUnbound(unit.slots().get(0), "HUB0LATE0001").deviceId();
        open(3, true, "", id, "Smart Hub", "hub_ds", "", "HUB0LATE0001");
        waitForScreen(R.id.addFailedFragment, 5000);
        // The failure page's rescan goes back to the scanner.
        click(R.id.rescan);
        assertEquals(R.id.scanFragment, screen());
    }

    @Test
    public void leavingTheWaitForBindingGoesBackToTheUnit() {
        String id = cloud.addUnbound(unit.slots().get(0), "HUB0SPARE001").deviceId();
        open(3, true, "", id, "Smart Hub", "hub_ds", "", "HUB0SPARE001");
        click(R.id.iv_back);
        // Confirming the leave dialog finishes the whole flow and returns to the unit screen.
        messageDialog().findViewById(R.id.pos_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAddedDeviceRunsItsTestMode() throws Exception {
        cloud.bindAfterPolls(1);
        String id = cloud.addUnbound(unit.slots().get(0), "HUB0SPARE001").deviceId();
        open(3, true, "", id, "Smart Hub", "hub_ds", "", "HUB0SPARE001");
        waitForScreen(R.id.addSuccessfullyFragment, 5000);
        click(R.id.btn_run_test_mode);
        waitForScreen(R.id.testFragment, 5000);
        // Running the test mode sends the device exactly one test on the cloud.
        assertEquals(1, cloud.device("HUB0SPARE001").tests());
    }

    @Test
    public void backFromTheTestScreenStaysOnTheAddedScreen() throws Exception {
        cloud.bindAfterPolls(1);
        String id = cloud.addUnbound(unit.slots().get(0), "HUB0SPARE001").deviceId();
        open(3, true, "", id, "Smart Hub", "hub_ds", "", "HUB0SPARE001");
        waitForScreen(R.id.addSuccessfullyFragment, 5000);
        DeviceConnectModel added = (DeviceConnectModel) ((AddSuccessfullyFragment) page()).getViewModel();
        click(R.id.btn_run_test_mode);
        waitForScreen(R.id.testFragment, 5000);
        // The added page must stop observing the test start, or returning to it could open the
        // test screen again.
        assertFalse("the added page still observes", added.getTestStarted().hasObservers());
        nav().popBackStack();
        ShadowLooper.idleMainLooper();
        // Popping the test screen leaves the success screen on top.
        assertEquals(R.id.addSuccessfullyFragment, screen());
    }
}
