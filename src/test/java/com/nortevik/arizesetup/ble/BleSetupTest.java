package com.nortevik.arizesetup.ble;

import static org.junit.Assert.assertEquals;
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
import com.nortevik.arizesetup.netconfig.config.NetConfigActivity;
import com.nortevik.arizesetup.netconfig.guide.BleGuideActivity;
import com.nortevik.standin.cloud.CloudStandIn;
import com.nortevik.standin.thermostat.ThermostatStandIn;
import app.netconfig.NetConfigOptions;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/** Putting a thermostat on Wi-Fi over Bluetooth LE, screen by screen, against the thermostat and cloud stand-ins. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BleSetupTest {
    private static final String MAC = "C0:FF:EE:00:33:29";
    private CloudStandIn cloud;
    private ThermostatStandIn thermostat;

    @Before
    public void setUp() throws Exception {
        cloud = new CloudStandIn().withDemoData().start();
        System.setProperty("arize.cloud.baseUrl", cloud.baseUrl());
        logIn("demo@nortevik.example", "Demo1234");
        LaunchConfig.INSTANCE.setLaunchAction(2);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        thermostat = new ThermostatStandIn(MAC)
                .addNetwork("Arize-Site", "arize2024", 3, -48, 6)
                .addNetwork("Lobby-Guest", "", 0, -67, 1)
                .addNetwork("Office", "office777", 3, -81, 11);
    }

    @After
    public void tearDown() {
        cloud.stop();
        SPUtils.getInstance("login").clear();
        SPUtils.getInstance("wifi_config").clear();
    }

    /** Logs in through the cloud's login and saves the answer where the app keeps its login. */
    private void logIn(String email, String password) throws Exception {
        String md5 = String.format("%032x", new BigInteger(1,
                MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8))));
        JSONObject body = new JSONObject().put("context", new JSONObject())
                .put("data", new JSONObject().put("email", email).put("password", md5));
        HttpURLConnection http = (HttpURLConnection) new URL(cloud.baseUrl() + "/securityInstall/v1/login").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = http.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            SPUtils.getInstance("login").put("accountInfo", answer.getJSONObject("result").toString());
        }
    }

    /**
     * Lets the main looper's clock run in steps of 100 ms (with short sleeps for the io threads) until [done]
     * holds or 20 s of looper time passed.
     */
    private static <T> T await(Supplier<T> done) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            T value = done.get();
            if (value != null && !Boolean.FALSE.equals(value)) return value;
            Thread.sleep(50);
        }
        return null;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The guide page as the unit page / device picker open it, for the thermostat model. */
    private BleGuideActivity openGuide() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BleGuideActivity.class)
                .putExtra("key_mqtt_url", cloud.baseUrl() + "/devConn/ast110")
                .putExtra("key_device_model", "ast110")
                .putExtra("key_net_config_intent", new NetConfigOptions(false, null));
        BleGuideActivity guide = Robolectric.buildActivity(BleGuideActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return guide;
    }

    /** Guide page → "next" → scan, connect, key exchange, device info → the Wi-Fi set-up page. */
    private Intent connect() throws InterruptedException {
        thermostat.powerOn();
        BleGuideActivity guide = openGuide();
        click(guide, R.id.btn_next);
        return await(BleSetupTest::nextStarted);
    }

    @Test
    public void nextFindsTheThermostatOpensASessionAndOpensTheWifiPage() throws Exception {
        Intent next = connect();
        assertNotNull("the Wi-Fi page did not open", next);
        assertEquals(NetConfigActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, thermostat.frames(ThermostatStandIn.OP_KEY_EXCHANGE).size());
        assertEquals(1, thermostat.frames(ThermostatStandIn.OP_QUERY_INFO).size());
        assertTrue(thermostat.isConnected());
    }
}
