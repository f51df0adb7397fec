/*
 * Robolectric tests for two ways of reaching a device's network info from the main screen:
 * scanning a QR code and typing a serial number. They also cover the failure screens and the
 * signal bands the info screen shows. Each test runs against a CloudStandIn HTTP server with demo
 * data, whose base URL reaches the app through a system property before anything is logged in.
 * Because the looper is paused, every step that posts work is followed by an explicit idle. Steps
 * that cross into the cloud are polled through awaitStarted, which also consumes the started
 * intent that open then uses to build the next screen.
 */
package com.nortevik.arizesetup.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import app.databinding2.SubDeviceInfoBinding;
import com.blankj.utilcode.util.GsonUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nortevik.arizesetup.LaunchConfig;
import com.nortevik.arizesetup.MainActivity;
import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.TestSession;
import com.nortevik.arizesetup.netconfig.selectdevice.SelectDeviceActivity;
import com.nortevik.arizesetup.networkconfig.EnterSNCodeActivity;
import com.nortevik.arizesetup.networkconfig.NetworkConfigActivity;
import com.nortevik.arizesetup.networkconfig.ScanActivity;
import com.nortevik.arizesetup.networkconfig.ScanFailedActivity;
import com.nortevik.arizesetup.networkconfig.SubDeviceInfoActivity;
import com.nortevik.network.cloud.wificonfig.NetworkInfo;
import com.nortevik.standin.cloud.CloudStandIn;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

/** Scan a QR code or type a serial number from the main screen; a device's network info (issue 8). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ScanTest {
    /**
     * Started fresh for each test and stopped in logOut, so no test sees another's recorded calls
     * or devices.
     */
    private CloudStandIn cloud;
    private Application app;

    @Before
    public void logIn() throws Exception {
        cloud = new CloudStandIn().withDemoData().start();
        // Set before the demo login so the app's API client is built against this run's server.
        System.setProperty("arize.cloud.baseUrl", cloud.baseUrl());
        app = RuntimeEnvironment.getApplication();
        LaunchConfig.INSTANCE.setLaunchAction(2); // as LaunchActivity sets it
        TestSession.logInAsDemo();
    }

    @After
    public void logOut() {
        cloud.stop();
        TestSession.clear(); // what a test's app leaves in statics
    }

    /** Lets the main looper and the cloud calls run until a screen is started (null if none within 5 s). */
    private Intent awaitStarted() throws InterruptedException {
        // 100 rounds of 50 ms give the 5 s limit; each round idles the main looper first so
        // callbacks posted by finished cloud calls can start a screen, then sleeps so the
        // background network threads get time.
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            // Robolectric removes the intent it returns, so each started screen is seen once and a
            // later call waits for the next one.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    private Intent awaitStarted(Class<? extends Activity> screen) throws InterruptedException {
        Intent next = awaitStarted();
        assertNotNull("nothing started, expected " + screen.getSimpleName(), next);
        // Compares the full class name of the intent's component, so a screen of the same simple
        // name in another package still fails.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private <T extends Activity> T open(Class<T> screen) throws InterruptedException {
        // Precondition: something must already have started this screen, or the helper fails
        // instead of building it; setup takes the activity through create, start, resume and
        // visible with the intent that was actually sent.
        T activity = Robolectric.buildActivity(screen, awaitStarted(screen)).setup().get();
        // Runs work the screen posts during its first layout, such as initial cloud results and
        // text watchers.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private MainActivity mainScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Taps the main screen's Wi-Fi config button, then an item of its popup. */
    private static void pick(MainActivity main, int item) {
        main.findViewById(R.id.btn_wifi_config).performClick();
        ShadowLooper.idleMainLooper();
        // Fails early if the popup did not open, rather than failing on a missing view inside it.
        assertTrue(main.getPopupArrow().isShowing());
        main.getPopupArrow().findViewById(item).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A 640x480 NV21 preview frame (the stand-in camera's size) showing a QR code of [text]. */
    private static byte[] qrFrame(String text) throws Exception {
        // The code is drawn 300 pixels square into the middle: (640 - 300) / 2 = 170 across and
        // (480 - 300) / 2 = 90 down, so module (0, 0) lands at index 90 * 640 + 170 = 57770.
        int width = 640, height = 480;
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 holds a full luma plane of 640 * 480 = 307200 bytes followed by half as many chroma
        // bytes, 460800 in all; only the luma plane is painted.
        byte[] frame = new byte[width * height * 3 / 2];
        // White background, with black modules written as 0 below.
        Arrays.fill(frame, 0, width * height, (byte) 255);
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 300; x++)
                if (code.get(x, y)) frame[(y + 90) * width + x + 170] = 0;
        return frame;
    }

    private ScanActivity scanner(int intentType, int apartmentId) throws InterruptedException {
        // Both modes are started through the screen's own launcher, so the extras it reads are the
        // real ones.
        ScanActivity.Companion.start(app, intentType, apartmentId);
        return open(ScanActivity.class);
    }

    private EnterSNCodeActivity typeSn(int intentType, int apartmentId, String typed) throws InterruptedException {
        EnterSNCodeActivity.Launcher.launch(app, intentType, apartmentId);
        EnterSNCodeActivity enter = open(EnterSNCodeActivity.class);
        ((EditText) enter.findViewById(R.id.et_sn_input)).setText(typed);
        ShadowLooper.idleMainLooper();
        return enter;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void wifiConfigPopupOpensTheScannerOrTheDevicePicker() throws Exception {
        // Granted up front so the scan item starts the scanner at once instead of asking for the
        // camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity main = mainScreen();
        pick(main, R.id.tv_scan);
        // Starting from the main screen is expected to carry mode 2.
        assertEquals(2, awaitStarted(ScanActivity.class).getIntExtra("intent_type", 0));
        // The same popup is reused, so the second pick needs no new main screen.
        pick(main, R.id.tv_add_device);
        awaitStarted(SelectDeviceActivity.class);
    }

    @Test
    public void cameraRefusedShowsTheRationaleThenTheSettingsDialogWhenDeniedForGood() throws Exception {
        MainActivity main = mainScreen();
        PackageManager pm = app.getPackageManager();
        // With no permission granted and a rationale requested, tapping scan shows the rationale
        // dialog instead of the scanner.
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        pick(main, R.id.tv_scan);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.rationale_camera),
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button goes on to the system request, which the test checks through its
        // request code.
        assertEquals(10003, shadowOf(main).getLastRequestedPermission().requestCode);

        // Turning the rationale off before reporting the denial makes EasyPermissions treat the
        // camera as denied for good, which leads to its app-settings dialog activity.
        shadowOf(pm).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, false);
        main.onRequestPermissionsResult(10003, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        awaitStarted(AppSettingsDialogHolderActivity.class);
    }

    @Test
    public void aScannedCodeIsCheckedAndItsNetworkInfoOpened() throws Exception {
        ScanActivity scan = scanner(2, 12);
        // Feeds the frame straight into the scanner's preview callback, with no camera object.
        scan.getRemoteView().onPreviewFrame(qrFrame("SML0A1010001"), null);
        Intent info = awaitStarted(SubDeviceInfoActivity.class);
        assertEquals("SML0A1010001", info.getStringExtra("device_sn_code"));
        // The serial is known to the demo data, which reports it with model als110; the info
        // travels to the next screen as JSON.
        assertEquals("als110", GsonUtils.fromJson(info.getStringExtra("sub_device_info"), NetworkInfo.class).getDeviceModel());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void theTorchSwitchesAndTheHelpDialogOpensAndCloses() throws Exception {
        ScanActivity scan = scanner(2, 12);
        View torch = scan.findViewById(R.id.iv_flashlight);
        torch.performClick();
        // Each tap must switch both the light and the button's selected state together.
        assertTrue(scan.getRemoteView().getLightStatus() && torch.isSelected());
        torch.performClick();
        assertFalse(scan.getRemoteView().getLightStatus() || torch.isSelected());

        scan.findViewById(R.id.tv_tip).performClick();
        ShadowLooper.idleMainLooper();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.findViewById(R.id.iv_closed).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(help.isShowing());
    }

    @Test
    public void anUnknownSerialNumberEndsOnScanFailedNotRegistered() throws Exception {
        ScanActivity scan = scanner(2, 12);
        scan.getRemoteView().onPreviewFrame(qrFrame("SML0NOTKNOWN"), null);
        Intent failed = awaitStarted(ScanFailedActivity.class);
        // An unknown serial makes the server answer with its not-registered code, which the
        // scanner hands on as the failure screen's error code.
        assertEquals(CloudStandIn.DEVICE_NOT_REGISTER, failed.getIntExtra("error_code", 0));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void rescanAfterAnUnknownSerialNumberScansAgain() throws Exception {
        // The scanner is never kept; only the failure screen it starts matters here.
        scanner(2, 12).getRemoteView().onPreviewFrame(qrFrame("SML0NOTKNOWN"), null);
        ScanFailedActivity failed = open(ScanFailedActivity.class);
        failed.findViewById(R.id.rescan).performClick();
        // The new scanner keeps the mode the failure screen was started with.
        assertEquals(2, awaitStarted(ScanActivity.class).getIntExtra("intent_type", 0));
        assertTrue(failed.isFinishing());
    }

    @Test
    public void modeOneGoesToTheHubWifiSetupOfTheCallersUnit() throws Exception {
        // Mode 1 with unit 101: the scanned hub and that unit id go to the hub's network
        // configuration, not to the info screen.
        ScanActivity scan = scanner(1, 101);
        scan.getRemoteView().onPreviewFrame(qrFrame("HUB0SPARE001"), null);
        Intent config = awaitStarted(NetworkConfigActivity.class);
        assertEquals("HUB0SPARE001", config.getStringExtra("deviceId"));
        assertEquals(101, config.getIntExtra("apartmentId", 0));

        // The typed path in mode 1 also sends the hub's model, which the scanned path is not
        // checked for.
        typeSn(1, 102, "HUB0SPARE002").findViewById(R.id.submit).performClick();
        config = awaitStarted(NetworkConfigActivity.class);
        assertEquals("HUB0SPARE002", config.getStringExtra("deviceId"));
        assertEquals("hub_ds", config.getStringExtra("deviceModel"));
        assertEquals(102, config.getIntExtra("apartmentId", 0));
    }

    @Test
    public void aTypedSerialNumberKeepsLettersAndDigitsAndIsChecked() throws Exception {
        EnterSNCodeActivity.Launcher.launch(app, 2, 12);
        EnterSNCodeActivity enter = open(EnterSNCodeActivity.class);
        // Submit starts disabled while the input is empty.
        assertFalse(enter.findViewById(R.id.submit).isEnabled());
        ((EditText) enter.findViewById(R.id.et_sn_input)).setText("SML0-A101 0001");
        ShadowLooper.idleMainLooper();
        // The dash and the space are dropped as typed, leaving only letters and digits.
        assertEquals("SML0A1010001", text(enter, R.id.et_sn_input));
        View submit = enter.findViewById(R.id.submit);
        assertTrue(submit.isEnabled());
        Rect shown = new Rect();
        assertTrue("Submit lies inside the window", submit.getGlobalVisibleRect(shown));
        // Checks that no part of the button is cut off by the window, not only that some part is
        // visible.
        assertTrue("Submit has its whole height", submit.getHeight() > 0 && shown.height() == submit.getHeight());
        submit.performClick();
        assertEquals("SML0A1010001", awaitStarted(SubDeviceInfoActivity.class).getStringExtra("device_sn_code"));
        assertTrue(enter.isFinishing());
    }

    @Test
    public void scanFailedTellsWhyAndOffersRescanOrTyping() throws Exception {
        // The failure screen is opened directly with each error code to check the message it maps
        // to.
        ScanFailedActivity.Companion.start(app, 2, CloudStandIn.DEVICE_NOT_REGISTER);
        ScanFailedActivity failed = open(ScanFailedActivity.class);
        assertEquals(app.getString(R.string.device_not_register), text(failed, R.id.tv_error));
        failed.findViewById(R.id.rescan).performClick();
        // Rescan closes the failure screen; the scanner it starts is left unread in the queue
        // here.
        assertTrue(failed.isFinishing());

        ScanFailedActivity.Companion.start(app, 2, CloudStandIn.SN_CODE_ERROR);
        failed = open(ScanFailedActivity.class);
        assertEquals(app.getString(R.string.sn_code_error_code), text(failed, R.id.tv_error));
        failed.findViewById(R.id.enter_code).performClick();
        assertEquals(2, awaitStarted(EnterSNCodeActivity.class).getIntExtra("intent_type", 0));
        assertTrue(failed.isFinishing());
    }

    @Test
    public void aDevicesNetworkInfoShowsItsStateAndSignal() throws Exception {
        // A typed serial in mode 2 reaches the same info screen as a scanned one.
        typeSn(2, 12, "SML0A1010001").findViewById(R.id.submit).performClick();
        SubDeviceInfoActivity info = open(SubDeviceInfoActivity.class);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // the binding's frame
        assertEquals("Living Room Smoke Listener", text(info, R.id.tv_device_name));
        assertEquals("SML0A1010001", text(info, R.id.tv_code_value));
        assertEquals("Normal", text(info, R.id.tv_detected_value));
        assertEquals("90%", text(info, R.id.tv_battery_value));
        assertEquals(app.getString(R.string.online), text(info, R.id.tv_connection_status_value));
        assertEquals(app.getString(R.string.zigbee_signal_title), text(info, R.id.tv_signal_title));
        // The demo device reports its signal as -62 and the screen adds the unit suffix.
        assertEquals("-62 RSSI", text(info, R.id.tv_signal_level));
        assertEquals("HUB0A1010001", text(info, R.id.tv_network));
        // states: error (a status is reported), loading (a network is reported), empty (a hub off Wi-Fi)
        SubDeviceInfoBinding states = (SubDeviceInfoBinding) info.getBinding();
        assertEquals(View.VISIBLE, states.tvName.getVisibility());
        assertEquals(View.VISIBLE, states.tvVersion.getVisibility());
        assertEquals(View.GONE, states.tvMac.getVisibility());
        // Next only closes the info screen; no follow-up screen is checked.
        info.findViewById(R.id.btn_next).performClick();
        assertTrue(info.isFinishing());
    }

    private SubDeviceInfoActivity infoOf(String model, String type, int connectStatus, Integer rssi, Integer quality)
            throws InterruptedException {
        // Built but never set up, so it only serves as the context that starts the info screen.
        Activity host = Robolectric.buildActivity(Activity.class).get(); // it is started from a screen
        // Every field is fixed except model, network type, connection status, signal and quality,
        // which each case varies.
        SubDeviceInfoActivity.start(host, "SN0001", GsonUtils.toJson(new NetworkInfo(model, type, 80, "", "", "",
                rssi, quality, "Device", connectStatus, "", "")));
        SubDeviceInfoActivity info = open(SubDeviceInfoActivity.class);
        // Advances the clock so the binding's pending frame is drawn before the text is read.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return info;
    }

    @Test
    public void signalTitlesBandsAndStates() throws Exception {
        // {network type, RSSI/RSRP, its band, SINR, its band}
        Object[][] rows = {
                {"ZigBee", -30, R.string.excellent, 225, R.string.excellent},
                {"ZigBee", -31, R.string.good, 224, R.string.good},
                {"ZigBee", -67, R.string.good, 150, R.string.good},
                {"ZigBee", -68, R.string.fair, 149, R.string.fair},
                {"ZigBee", -75, R.string.fair, 100, R.string.fair},
                {"ZigBee", -76, R.string.weak, 99, R.string.weak},
                {"ZigBee", -85, R.string.weak, 80, R.string.weak},
                {"ZigBee", -86, R.string.bad, 79, R.string.bad},
                {"ZigBee", 0, R.string.not_available, null, R.string.not_available},
                {"LTE", -80, R.string.excellent, 225, R.string.excellent},
                {"LTE", -81, R.string.good, 224, R.string.good},
                {"LTE", -90, R.string.good, 150, R.string.good},
                {"LTE", -91, R.string.fair, 149, R.string.fair},
                {"LTE", -100, R.string.fair, 100, R.string.fair},
                {"LTE", -101, R.string.weak, 99, R.string.weak},
                {"LTE", -110, R.string.weak, 80, R.string.weak},
                {"LTE", -111, R.string.bad, 79, R.string.bad},
        };
        // Paired rows sit on both sides of a band edge. For ZigBee a signal of -30 is excellent
        // and -31 good, and a quality of 225 is excellent and 224 good. For LTE the first edge is
        // at -80 / -81.
        for (Object[] row : rows) {
            // Every case uses model als110 and connection status 1 so only the signal values
            // change.
            SubDeviceInfoActivity info = infoOf("als110", (String) row[0], 1, (Integer) row[1], (Integer) row[3]);
            // The row's label, such as "ZigBee -68 / 149", names the failing case in the assertion
            // message.
            String at = row[0] + " " + row[1] + " / " + row[3];
            assertEquals(at, app.getString((Integer) row[2]), text(info, R.id.tv_signal_status));
            assertEquals(at, app.getString((Integer) row[4]), text(info, R.id.tv_signal_quality_status));
            // Any type other than LTE is expected to get the ZigBee title in these rows.
            assertEquals(at, app.getString("LTE".equals(row[0]) ? R.string.lte_signal_strength_title
                    : R.string.zigbee_signal_title), text(info, R.id.tv_signal_title));
        }
        SubDeviceInfoActivity wifi = infoOf("ast110", "wifi", 1, -55, null);
        assertEquals(app.getString(R.string.wifi_signal_title), text(wifi, R.id.tv_signal_title));
        // A Wi-Fi device with no quality reported leaves the quality text empty.
        assertEquals("", text(wifi, R.id.tv_signal_quality));

        // Status 0 with neither signal nor quality reported gives the offline case.
        SubDeviceInfoActivity hub = infoOf("hub_ds", "LTE", 0, null, null);
        assertEquals(app.getString(R.string.offline), text(hub, R.id.tv_connection_status_value));
        // The online details block is hidden when the device is offline.
        assertEquals(View.GONE, hub.findViewById(R.id.cl_online).getVisibility());
        SubDeviceInfoBinding states = (SubDeviceInfoBinding) hub.getBinding();
        assertEquals(View.VISIBLE, states.tvMac.getVisibility()); // empty: a hub off Wi-Fi
        assertEquals(View.GONE, states.tvName.getVisibility()); // no status reported
        assertEquals(View.GONE, states.tvVersion.getVisibility()); // no network reported
    }
}
