package com.nortevik.arizesetup.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.core.session.AppDependencies;
import app.core.setup.util.ClickGuard;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nortevik.arizesetup.MainActivity;
import com.nortevik.arizesetup.MyApplication;
import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.account.LaunchActivity;
import com.nortevik.arizesetup.apartment.UnitActivity;
import com.nortevik.arizesetup.apartment.UnitsListFragment;
import com.nortevik.network.cloud.account.AccountApi;
import com.nortevik.network.cloud.account.LoginResponse;
import com.nortevik.network.cloud.device.GetDeviceTypesResponse;
import com.google.gson.Gson;
import com.nortevik.standin.cloud.CloudStandIn;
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

/** The main screen after login: communities, the two unit tabs, switching community, searching units. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MainScreenTest {
    private CloudStandIn cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = new CloudStandIn().withDemoData().start();
        System.setProperty("arize.cloud.baseUrl", cloud.baseUrl());
    }

    /** blankj's SPUtils and the app's singletons outlive a test's app. */
    @After
    public void stopCloud() {
        cloud.stop();
        SPUtils.getInstance("login").clear();
        SPUtils.getInstance("currentCommunity").clear();
        SPUtils.getInstance("deviceTypes").clear();
        AppDependencies.INSTANCE.setLoginResponse(null);
        MyApplication.Companion.setDeviceTypesResponse(null);
        ClickGuard.INSTANCE.setLastClickTime(0);
    }

    /** Logs the demo installer in at the cloud, saves the login as the login screen does, and opens the app. */
    private MainActivity openMainScreen() throws InterruptedException {
        LoginResponse login = new AccountApi(AppDependencies.INSTANCE.apiClient())
                .login("demo@nortevik.example", EncryptUtils.encryptMD5ToString("Demo1234").toLowerCase(), "", "android")
                .blockingFirst();
        app.account.login.LoginInfoSaver.INSTANCE.accept(login);
        Robolectric.buildActivity(LaunchActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        waitFor(() -> units(main, 0) != null && units(main, 0).getAdapter().getItemCount() > 1);
        return main;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static RecyclerView units(MainActivity main, int tab) {
        UnitsListFragment fragment = main.getTabFragments().get(tab);
        return fragment.getView() == null ? null : fragment.getView().findViewById(R.id.base_recycler_view);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void afterLoginTheCurrentCommunityAndTheDeviceTypesAreLoaded() throws Exception {
        MainActivity main = openMainScreen();
        assertEquals("Harbor View", text(main.getWindow().getDecorView(), R.id.tv_community_name));
        assertTrue(SPUtils.getInstance("currentCommunity").getString("currentCommunity").contains("Harbor View"));
        assertEquals(4, MyApplication.Companion.getDEVICE_TYPE().getDeviceTypeDTOs().size());
        assertEquals(4, new Gson().fromJson(SPUtils.getInstance("deviceTypes").getString("device_types"),
                GetDeviceTypesResponse.class).getDeviceTypeDTOs().size());
    }

    @Test
    public void theUninstalledTabListsAPageOfUnitsAndATapOpensTheUnit() throws Exception {
        MainActivity main = openMainScreen();
        RecyclerView list = units(main, 0);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        assertEquals(10, adapter.getData().size());
        String tips = main.getString(R.string.units_tips) + 12 + main.getString(R.string.add_smart_hub_3);
        assertEquals(tips, text(adapter.getHeaderLayout(), R.id.tv_totalCount));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent unit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UnitActivity.class.getName(), unit.getComponent().getClassName());
        assertEquals("A-103", unit.getStringExtra("unit"));
        assertEquals("Studio", unit.getStringExtra("roomType"));
        assertEquals(0, unit.getIntExtra("deviceCount", -1));
        assertEquals(103, unit.getIntExtra("unitId", -1)); // the demo units are numbered from 101 in order
    }
}
