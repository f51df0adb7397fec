package com.nortevik.arizesetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import com.blankj.utilcode.util.SPUtils;
import com.nortevik.arizesetup.account.LaunchActivity;
import com.nortevik.arizesetup.account.LoginActivity;
import com.nortevik.standin.cloud.CloudStandIn;
import java.util.concurrent.TimeUnit;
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

/** Log in from the login screen against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LoginTest {
    private CloudStandIn cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = new CloudStandIn().withDemoData().start();
        System.setProperty("arize.cloud.baseUrl", cloud.baseUrl());
    }

    @After
    public void stopCloud() {
        cloud.stop();
        SPUtils.getInstance("login").clear(); // blankj's SPUtils outlives a test's app
    }

    /** Types the credentials, taps sign in and lets the call run; returns the screen opened, if any. */
    private static Intent signIn(String email, String password) throws InterruptedException {
        // as the app opens: the launcher's splash, then the login screen it starts
        Robolectric.buildActivity(LaunchActivity.class).setup();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
        ((EditText) login.findViewById(R.id.et_sign_in_input_account)).setText(email);
        ((EditText) login.findViewById(R.id.et_sign_in_input_password)).setText(password);
        ShadowLooper.idleMainLooper();
        ((Button) login.findViewById(R.id.btn_sign_in)).performClick();
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            if (ShadowToast.getLatestToast() != null) return null;
        }
        return null;
    }

    @Test
    public void rightPasswordOpensTheMainScreenAndSavesTheLogin() throws Exception {
        Intent next = signIn("demo@nortevik.example", "Demo1234");
        assertNotNull("no screen opened; toast: " + ShadowToast.getTextOfLatestToast(), next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SPUtils.getInstance("login").getString("accountInfo").isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheCloudsErrorAndStays() throws Exception {
        assertNull(signIn("demo@nortevik.example", "Wrong12345"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cloud_password_error),
                ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getInstance("login").getString("accountInfo"));
    }
}
