package com.nortevik.arizesetup.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;
import app.core.session.AppDependencies;
import app.databinding.ApiCallbacks;
import app.mvvm.observer.ViewModelFactory;
import app.thermostat.state.ThermostatState;
import com.nortevik.arizesetup.LaunchConfig;
import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.TestSession;
import com.nortevik.arizesetup.apartment.UnitActivity;
import com.nortevik.arizesetup.apartment.UnitFragmentDirections;
import com.nortevik.arizesetup.apartment.viewmodel.UnitViewModel;
import com.nortevik.arizesetup.device.lock.LockPairingModeCodeFragment;
import com.nortevik.arizesetup.device.lock.LockSetUpMasterCodeFragment;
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

/** Adding a smart lock to a unit through its hub, inside the unit screen's navigation graph. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LockTest {
    /**
     * Its base URL goes into a system property in setup, before any activity is built, so the
     * app's calls reach it.
     */
    private CloudStandIn cloud;
    private CloudModel.Apartment apartment;
    private String hubId;
    private UnitActivity activity;
    /**
     * Stays null when a test fails before openLockTile, and teardown checks for that.
     */
    private org.robolectric.android.controller.ActivityController<UnitActivity> screen;

    @Before
    public void startCloud() throws Exception {
        // This bind poll count is the default for every test;
        // pairingModeAddsTheLockThroughTheHubAndWaits raises it to 5 later.
        cloud = new CloudStandIn().withDemoData().bindAfterPolls(1).start();
        System.setProperty("arize.cloud.baseUrl", cloud.baseUrl());
        apartment = cloud.addStandardApartment(cloud.addCommunity("Lock Court", "1 Bolt Lane"), "L-1", "Studio");
        // The hub's device id is the hub that addSubDevice and the navigation action name.
        hubId = cloud.install(apartment.slots().get(0), "HUB0SPARE001").deviceId();
    }

    @After
    public void stopCloud() {
        // This runs before cloud.stop(), so the screen's timers end while the server still
        // answers.
        if (screen != null) screen.pause().stop().destroy(); // ends its 15 s refresh and the binding poll's timers
        cloud.stop();
        TestSession.clear(); // what a test's app leaves in statics
    }

    /**
     * Logged in with the device types loaded (as LoginActivity and MainActivity leave them), the unit screen of
     * L-1 (hub bound, front door lock not added) open, then the lock tile's route: master code "123456", the
     * unit's params and the model choice.
     */
    private NavController openLockTile() throws Exception {
        LaunchConfig.INSTANCE.setLaunchAction(2);
        TestSession.logInAsDemo();
        // Fetches the device types synchronously with blockingFirst and hands them to
        // ApiCallbacks, in place of the login screens.
        ApiCallbacks.INSTANCE.accept(new DeviceApiV2(AppDependencies.INSTANCE.apiClient()).getDeviceTypes().blockingFirst());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnitActivity.class)
                .putExtra("unitId", apartment.id).putExtra("unit", apartment.unit).putExtra("roomType", apartment.roomType);
        screen = Robolectric.buildActivity(UnitActivity.class, intent).setup();
        activity = screen.get();
        // One second of main-looper time lets the unit screen finish its first load before the
        // view model is touched.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The standard apartment's second location is the one the lock is added to; later asserts
        // compare against its id.
        CloudModel.Location door = apartment.locations().get(1);
        // The view model is scoped to the activity, so this is the same instance the flow's
        // fragments read the master code and params from.
        UnitViewModel unit = new ViewModelProvider(activity, new ViewModelFactory()).get(UnitViewModel.class);
        unit.getLockState().getMasterCode().set("123456");
        // The literal "addSubDevice" goes in the device id slot; the first test reads it back from
        // the lock state.
        unit.setUnitParams(unit.getUnitName(), "addSubDevice", hubId, door.id, "smart_lock_ds");
        NavController nav = Navigation.findNavController(activity, R.id.nav_host_fragment);
        nav.navigate(UnitFragmentDirections.Companion.actionUnitFragmentToSelectDeviceModeFragment(door.id, hubId, apartment.unit));
        ShadowLooper.idleMainLooper();
        return nav;
    }

    /**
     * The nav host's primary navigation fragment is the current destination, so every helper reads
     * views from whatever screen navigation has reached.
     */
    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void click(int id) {
        screen().requireView().findViewById(id).performClick();
        // Idling after the click lets the handlers and navigation it posts run before the caller
        // checks the destination.
        ShadowLooper.idleMainLooper();
    }

    /** Lets the cloud calls (Rx io, the binding poll's Timer) run until the condition holds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The wait is capped at 200 rounds of 50 ms, about 10 s of real time; the main looper is
        // idled each round so posted results land.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // On timeout the condition is still false, so this fails the test instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }

    private void waitForScreen(NavController nav, int destination) throws InterruptedException {
        waitFor(() -> nav.getCurrentDestination().getId() == destination);
    }

    /** Picks the model (by the name the list shows, "ASL120" / "YRD216") and continues to the master code screen. */
    private void chooseModel(String shownName) {
        RecyclerView list = screen().requireView().findViewById(R.id.rv_select_mode);
        // A RecyclerView attaches no item views until it is measured and laid out, so a forced
        // 1080×1920 pass gives the loop children to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            // Rows are matched by suffix, so a label with text in front of the model name still
            // matches.
            if (((TextView) item.findViewById(R.id.iv_mode_name)).getText().toString().endsWith(shownName)) item.performClick();
        }
        ShadowLooper.idleMainLooper();
        // Continue is disabled until a model is picked, as the first test asserts.
        click(R.id.btn_continue);
    }

    private NavController toMasterCode(String shownName) throws Exception {
        NavController nav = openLockTile();
        chooseModel(shownName);
        return nav;
    }

    /** The manager code the master code screen shows. */
    private String shownManagerCode() throws InterruptedException {
        // The code comes from the cloud's generateManagerCode answer after the screen opens, so
        // the text is empty at first.
        waitFor(() -> ((TextView) screen().requireView().findViewById(R.id.tv_lock_code)).getText().length() > 0);
        return ((TextView) screen().requireView().findViewById(R.id.tv_lock_code)).getText().toString();
    }

    /**
     * Continue on the pairing screen: addSubDevice, then the wait screen, whose picture shrinks for a second before
     * the first binding answer is let through (a lock takes longer than that to join; Robolectric would otherwise
     * end the animation on a page already left).
     */
    private void pair(NavController nav) throws InterruptedException {
        pair(nav, () -> { });
    }

    private void pair(NavController nav, Runnable whileHeld) throws InterruptedException {
        // Counting the existing "addSubDevice 0" entries lets a retry detect its own new call by
        // growth, not mere presence.
        int added = Collections.frequency(cloud.calls(), "addSubDevice 0");
        screen().requireView().findViewById(R.id.btn_continue).performClick();
        // This loop only sleeps, up to 500 × 20 ms, and never idles the looper, so the app gets
        // the answer but has not acted on it yet.
        for (int i = 0; i < 500 && Collections.frequency(cloud.calls(), "addSubDevice 0") == added; i++) Thread.sleep(20);
        assertTrue(cloud.calls().toString(), Collections.frequency(cloud.calls(), "addSubDevice 0") > added); // answered, not yet shown
        synchronized (cloud) { // the stand-in answers each call under its own lock
            waitForScreen(nav, R.id.lockConnectFragment);
            ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
            whileHeld.run(); // before the first poll
        }
    }

    private NavController toConnect(String shownName) throws Exception {
        NavController nav = toMasterCode(shownName);
        shownManagerCode();
        click(R.id.btn_continue);
        pair(nav);
        return nav;
    }

    /**
     * Reads the text of a TextView on the current screen by id.
     */
    private String text(int id) {
        return ((TextView) screen().requireView().findViewById(id)).getText().toString();
    }

    /**
     * The lock flow writes its choices into this shared state; the first test reads model, hub,
     * location and unit back from it.
     */
    private ThermostatState lockState() {
        return app.core.session.locator.ServiceLocator.Companion.of(activity).get(ThermostatState.class);
    }

    @Test
    public void choosingAModelWritesTheLockStateAndOpensTheMasterCode() throws Exception {
        NavController nav = openLockTile();
        assertEquals(R.id.selectDeviceModeFragment, nav.getCurrentDestination().getId());
        assertFalse(screen().requireView().findViewById(R.id.btn_continue).isEnabled());
        chooseModel("ASL120");
        assertEquals(R.id.setUpMasterCodeFragment, nav.getCurrentDestination().getId());
        ThermostatState state = lockState();
        assertEquals("asl120", state.getDeviceModel());
        assertEquals("addSubDevice", state.getDeviceId());
        assertEquals(apartment.locations().get(1).id, state.getLocationId());
        assertEquals(hubId, state.getHubId());
        assertEquals("L-1", state.getUnit());
        assertEquals(4, ((LockSetUpMasterCodeFragment) screen()).getInstalls().size()); // the ASL120's steps
    }

    @Test
    public void masterCodeScreenShowsTheManagerCodeTheCloudMadeFromTheUnitsMasterCode() throws Exception {
        toMasterCode("YRD216");
        String code = shownManagerCode();
        // The manager code is exactly 8 digits.
        assertTrue(code, code.matches("\\d{8}"));
        assertTrue(cloud.calls().contains("generateManagerCode 0"));
        LockSetUpMasterCodeFragment screen = (LockSetUpMasterCodeFragment) screen();
        assertEquals(5, screen.getInstalls().size());
        assertEquals(screen.getString(R.string.master_code_1), screen.getInstalls().get(0).getDisplay());
    }

    @Test
    public void pairingModeAddsTheLockThroughTheHubAndWaits() throws Exception {
        NavController nav = toMasterCode("YRD216");
        String code = shownManagerCode();
        click(R.id.btn_continue);
        assertEquals(R.id.lockPairingModeCodeFragment, nav.getCurrentDestination().getId());
        // The pairing screen's third instruction shows the manager code from the previous screen.
        assertTrue(((LockPairingModeCodeFragment) screen()).getInstalls().get(2).getDisplay().contains(code));
        cloud.bindAfterPolls(5); // the lock takes a while to join
        pair(nav);
        // At least one binding poll has run but the lock is not yet bound, so the flow is still on
        // the connect screen.
        waitFor(() -> cloud.calls().contains("getSubDeviceBindingStatus 0"));
        assertEquals(R.id.lockConnectFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void boundLockShowsAddedSuccessfullyWithItsManagerCode() throws Exception {
        NavController nav = toMasterCode("YRD216");
        String code = shownManagerCode();
        click(R.id.btn_continue);
        pair(nav);
        waitForScreen(nav, R.id.lockAddSuccessfullyFragment);
        CloudModel.Device lock = cloud.device("LCK0SPARE001");
        assertTrue(lock.bound());
        // The bound lock holds exactly one manager code, the one the master code screen showed.
        assertEquals(java.util.List.of(code), lock.managerCodes());
        assertTrue(text(R.id.tv_device_name).contains("Front Door Lock"));
    }

    @Test
    public void testingTheAddedLockReachesItThenDoneGoesBackToTheUnit() throws Exception {
        NavController nav = toConnect("YRD216");
        waitForScreen(nav, R.id.lockAddSuccessfullyFragment);
        click(R.id.btn_run_test_mode);
        assertEquals(R.id.lockTestFragment, nav.getCurrentDestination().getId());
        click(R.id.btn_test);
        // Exactly one test reached the lock before Done is pressed.
        waitFor(() -> cloud.device("LCK0SPARE001").tests() == 1);
        click(R.id.btn_done);
        assertEquals(R.id.unitFragment, nav.getCurrentDestination().getId());
    }

    @Test
    public void noLockFoundThenTryAgainPairsIt() throws Exception {
        // With the lock offline and a timeout after one poll, the flow ends on the failed screen
        // with the no-lock title.
        cloud.timeoutAfterPolls(1);
        cloud.setOnline("LCK0SPARE001", false); // the lock does not answer the hub
        NavController nav = toConnect("YRD216");
        waitForScreen(nav, R.id.lockAddFailedFragment);
        assertEquals(activity.getString(R.string.no_lock_found), text(R.id.tv_error_title));
        // The lock comes back online before the retry, so the second pairing can bind.
        cloud.setOnline("LCK0SPARE001", true);
        click(R.id.btn_try_again);
        assertEquals(R.id.lockPairingModeCodeFragment, nav.getCurrentDestination().getId());
        // The call count taken inside pair includes the first attempt's addSubDevice, so it waits
        // for the retry's call.
        pair(nav);
        waitForScreen(nav, R.id.lockAddSuccessfullyFragment);
        assertTrue(cloud.device("LCK0SPARE001").bound());
    }

    @Test
    public void aHubThatDropsOutWhilePairingShowsPairingFailed() throws Exception {
        NavController nav = toMasterCode("YRD216");
        shownManagerCode();
        click(R.id.btn_continue);
        pair(nav, () -> cloud.setOnline("HUB0SPARE001", false));
        waitForScreen(nav, R.id.lockAddFailedFragment);
        assertEquals(activity.getString(R.string.lock_pairing_failed), text(R.id.tv_error_title));
    }
}
