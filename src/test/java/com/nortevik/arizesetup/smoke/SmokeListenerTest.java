/*
 * Robolectric tests that drive the add-device screen's navigation graph through pairing a smoke
 * listener with a unit's bound hub. They also cover the wait, success and failure screens, reset
 * and retry, and test mode. Each test creates a community, a unit and an installed hub in a
 * CloudStandIn server, opens the unit screen and follows the add-device intent it starts. Every
 * activity controller is recorded so teardown can destroy it before the server stops. The pair
 * helpers hold the server's lock so that a test can act between the add call being answered and
 * the first binding poll being answered.
 */
package com.nortevik.arizesetup.smoke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import app.core.session.AppDependencies;
import app.databinding.ApiCallbacks;
import com.nortevik.arizesetup.LaunchConfig;
import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.TestSession;
import com.nortevik.arizesetup.apartment.UnitActivity;
import com.nortevik.arizesetup.device.AddDeviceActivity;
import com.nortevik.arizesetup.device.smoke.AddSmokeListenerFragment;
import com.nortevik.arizesetup.device.viewmodel.DeviceConnectModel;
import com.nortevik.network.cloud.device.DeviceApiV2;
import com.nortevik.standin.cloud.CloudModel;
import com.nortevik.standin.cloud.CloudStandIn;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

/** Adding a smoke listener through the unit's hub, inside the add-device screen's navigation graph. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SmokeListenerTest {
    /**
     * Its bindAfterPolls setting decides how many binding polls pass before a listener is reported
     * bound; tests raise it to stay on the wait screen.
     */
    private CloudStandIn cloud;
    /**
     * Set by openPairing; screen, click and text all read the current fragment through it.
     */
    private AddDeviceActivity activity;
    private NavController nav;
    private final java.util.List<org.robolectric.android.controller.ActivityController<?>> screens = new java.util.ArrayList<>();

    @Before
    public void startCloud() throws Exception {
        // The default of one poll lets the success tests finish quickly; tests that need a longer
        // wait raise it after this.
        cloud = new CloudStandIn().withDemoData().bindAfterPolls(1).start();
        System.setProperty("arize.cloud.baseUrl", cloud.baseUrl());
    }

    @After
    public void stopCloud() {
        // Screens are destroyed before the server stops, which ends their timers so none keeps
        // polling a closed server.
        for (org.robolectric.android.controller.ActivityController<?> screen : screens) screen.pause().stop().destroy(); // ends their timers
        cloud.stop();
        TestSession.clear(); // what a test's app leaves in statics
    }

    private <A extends android.app.Activity> A open(org.robolectric.android.controller.ActivityController<A> screen) {
        // Recorded before setup, so a screen whose setup throws is still torn down.
        screens.add(screen);
        return screen.setup().get();
    }

    /**
     * Logged in with the device types loaded (as LoginActivity and MainActivity leave them), the smoke listener tile of
     * a unit whose hub is bound opens the add-device screen as the unit screen does (one model: its guide first);
     * continue there leads to the pairing screen.
     */
    private void openPairing() throws Exception {
        LaunchConfig.INSTANCE.setLaunchAction(2);
        TestSession.logInAsDemo();
        // Blocks on the device-types request and hands the result to the app's callbacks directly,
        // instead of going through the login and main screens.
        ApiCallbacks.INSTANCE.accept(new DeviceApiV2(AppDependencies.INSTANCE.apiClient()).getDeviceTypes().blockingFirst());
        CloudModel.Apartment apartment = cloud.addStandardApartment(cloud.addCommunity("Smoke Court", "2 Ash Row"), "S-1", "Studio");
        // The hub goes into the unit's first slot; its device id is passed on as the hub the
        // listener pairs through.
        String hubId = cloud.install(apartment.slots().get(0), "HUB0SPARE001").deviceId();
        UnitActivity unit = open(Robolectric.buildActivity(UnitActivity.class, new Intent(RuntimeEnvironment.getApplication(), UnitActivity.class)
                .putExtra("unitId", apartment.id).putExtra("unit", "S-1").putExtra("roomType", "Studio")));
        AddDeviceActivity.Companion.moveToAdd(unit, 2, false, hubId, apartment.locations().get(0).id, "", "S-1", "",
                "als110", "", "");
        // Reads the intent the unit screen was asked to start and builds the add-device screen
        // from it.
        Intent intent = shadowOf(unit).getNextStartedActivity();
        activity = open(Robolectric.buildActivity(AddDeviceActivity.class, intent));
        ShadowLooper.idleMainLooper();
        nav = Navigation.findNavController(activity, R.id.nav_add_device_host_fragment);
        // A single model starts on the guide page, so Continue is needed to reach pairing.
        assertEquals(R.id.addHubFragment, nav.getCurrentDestination().getId());
        click(R.id.btn_continue);
        assertEquals(R.id.addSmokeListenerFragment, nav.getCurrentDestination().getId());
        // The destination changes before its fragment becomes primary, so the test waits for the
        // fragment itself.
        waitFor(() -> screen() instanceof AddSmokeListenerFragment);
    }

    private Fragment screen() {
        // The nav host's primary navigation fragment is the fragment of the current destination.
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_add_device_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void click(int id) {
        screen().requireView().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String text(int id) {
        return ((TextView) screen().requireView().findViewById(id)).getText().toString();
    }

    /** Lets the cloud calls (Rx io, the binding poll's Timer) run until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms, so 10 s. Each round sleeps first so background threads can
        // answer, then idles so their results reach the UI.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Checked once more after the loop, so a timeout fails with the condition's final value.
        assertTrue(condition.getAsBoolean());
    }

    private void waitForScreen(int destination) throws InterruptedException {
        waitFor(() -> nav.getCurrentDestination().getId() == destination);
    }

    /**
     * Continue on the pairing screen: addSubDevice, then the wait screen, whose picture shrinks for a second before
     * the first binding answer is let through (a listener takes longer than that to join; Robolectric would otherwise
     * end the animation on a page already left).
     */
    private void pair() throws InterruptedException {
        pair(() -> { });
    }

    private void pair(Runnable whileHeld) throws InterruptedException {
        // Counting instead of checking for presence lets a second pairing in the same test be told
        // apart from the first.
        int added = Collections.frequency(cloud.calls(), "addSubDevice 0");
        screen().requireView().findViewById(R.id.btn_continue).performClick();
        // Waits up to 500 * 20 ms = 10 s for a new add call to be recorded on the server.
        for (int i = 0; i < 500 && Collections.frequency(cloud.calls(), "addSubDevice 0") == added; i++) Thread.sleep(20);
        assertTrue(cloud.calls().toString(), Collections.frequency(cloud.calls(), "addSubDevice 0") > added); // answered, not yet shown
        synchronized (cloud) { // the stand-in answers each call under its own lock
            // While this test holds the lock, the server cannot answer a binding poll, so the wait
            // screen is reached with no binding result yet.
            waitForScreen(R.id.smokeListenerConnectFragment);
            // Advances past the second of the shrinking picture, so its animation ends while the
            // wait screen is still showing.
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            whileHeld.run(); // before the first poll
        }
    }

    /** No smoke listener in pairing mode answers the hub; the cloud gives up at the first poll. */
    private void noListenerAnswers() {
        // With both spare listeners offline and a timeout at the first poll, pairing ends in
        // failure at once.
        cloud.timeoutAfterPolls(1);
        cloud.setOnline("SML0SPARE001", false);
        cloud.setOnline("SML0SPARE002", false);
    }

    @Test
    public void continueAddsTheListenerThroughTheHubAndWaits() throws Exception {
        openPairing();
        // Five polls keep the listener unbound long enough to observe the wait screen with a poll
        // already made.
        cloud.bindAfterPolls(5); // the listener takes a while to join
        pair();
        // A binding poll has reached the server, yet the screen is still the wait screen.
        waitFor(() -> cloud.calls().contains("getSubDeviceBindingStatus 0"));
        assertEquals(R.id.smokeListenerConnectFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void backFromTheWaitStaysOnThePairingScreenAndLeavingItLeavesNoObserverBehind() throws Exception {
        openPairing();
        cloud.bindAfterPolls(5);
        // Taken before pairing, because after Continue the current fragment is the wait screen.
        DeviceConnectModel pairing = (DeviceConnectModel) ((AddSmokeListenerFragment) screen()).getViewModel();
        pair();
        // Once the wait screen shows, the pairing page must no longer observe the added-device id.
        assertFalse("the pairing page still observes", pairing.getAddedDeviceId().hasObservers());
        nav.popBackStack();
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.addSmokeListenerFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void boundListenerShowsTheAddedScreen() throws Exception {
        openPairing();
        pair();
        waitForScreen(R.id.addSuccessfullyFragment);
        // The server records the first spare listener as bound, not only the screen change.
        assertTrue(cloud.device("SML0SPARE001").bound());
    }

    @Test
    public void pairingTimeoutShowsNoListenerFound() throws Exception {
        noListenerAnswers();
        openPairing();
        pair();
        waitForScreen(R.id.smokeListenerAddFailedFragment);
        // A timeout with no listener answering shows the no-listener title.
        assertEquals(activity.getString(R.string.no_listener_found), text(R.id.tv_error_title));
    }

    @Test
    public void aHubThatDropsOutWhilePairingShowsPairingFailed() throws Exception {
        openPairing();
        // The hub goes offline before the first poll is answered, which is expected to give the
        // pairing-failed title instead of the no-listener one.
        pair(() -> cloud.setOnline("HUB0SPARE001", false));
        waitForScreen(R.id.smokeListenerAddFailedFragment);
        assertEquals(activity.getString(R.string.smoke_pairing_failed), text(R.id.tv_error_title));
    }

    @Test
    public void failedThenResetPairsAgain() throws Exception {
        noListenerAnswers();
        openPairing();
        pair();
        waitForScreen(R.id.smokeListenerAddFailedFragment);
        // The listener comes back online before the retry so the second pairing can bind it.
        cloud.setOnline("SML0SPARE001", true);
        click(R.id.btn_try_again);
        // Try again goes to the reset guide first, and its Continue returns to pairing.
        assertEquals(R.id.resetSmokeListenerFragment, nav.getCurrentDestination().getId());
        click(R.id.btn_continue);
        assertEquals(R.id.addSmokeListenerFragment, nav.getCurrentDestination().getId());
        pair();
        waitForScreen(R.id.addSuccessfullyFragment);
        assertTrue(cloud.device("SML0SPARE001").bound());
    }

    @Test
    public void testModeNoRedLightGoesToResetAndFinishClosesTheFlow() throws Exception {
        openPairing();
        pair();
        waitForScreen(R.id.addSuccessfullyFragment);
        click(R.id.btn_run_test_mode);
        waitForScreen(R.id.smokeListenerTestModeFragment);
        // The server has recorded exactly one test-mode run for the listener.
        assertEquals(1, cloud.device("SML0SPARE001").tests());
        click(R.id.btn_continue);
        assertEquals(R.id.smokeListenerTestModeFinishFragment, nav.getCurrentDestination().getId());
        click(R.id.btn_no_red);
        assertEquals(R.id.resetSmokeListenerFragment, nav.getCurrentDestination().getId());
        // Back from the reset page returns to the test mode's final page, not the success screen.
        activity.getOnBackPressedDispatcher().onBackPressed(); // back to the test mode's end
        ShadowLooper.idleMainLooper();
        assertEquals(R.id.smokeListenerTestModeFinishFragment, nav.getCurrentDestination().getId());
        click(R.id.btn_finish);
        // Finish on that page closes the whole add-device screen.
        assertTrue(activity.isFinishing());
    }
}
