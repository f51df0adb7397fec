/*
 * Drives the login flow under Robolectric with a paused main looper against a local cloud server
 * started with demo data for each test, its address handed to the app through a system property.
 * Helpers open the login screen the way the launcher does, type text key by key, and read which
 * drawable a field's underline was built from. The tests cover a successful sign-in, a wrong
 * password, the prefilled form with its password toggle, and the validation of the underlines and
 * the sign-in button. After each test the server stops, static session state is cleared and RxJava
 * hooks are reset.
 */
package com.nortevik.arizesetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import com.blankj.utilcode.util.SPUtils;
import com.nortevik.arizesetup.account.LaunchActivity;
import com.nortevik.arizesetup.account.LoginActivity;
import com.nortevik.standin.cloud.CloudStandIn;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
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
        // Set before any activity is built, so the app sees this server's address.
        System.setProperty("arize.cloud.baseUrl", cloud.baseUrl());
    }

    @After
    public void stopCloud() {
        cloud.stop();
        TestSession.clear(); // what a test's app leaves in statics
        // Removes the computation scheduler handler one test installs, so it cannot reach later
        // tests.
        RxJavaPlugins.reset();
    }

    /** The login screen as the launcher opens it. */
    private static LoginActivity openLogin() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // With the looper paused, the splash's delayed work only runs when the clock is moved;
        // three seconds lets it start the login screen, whose intent is then used to build
        // LoginActivity.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, opened).setup().get();
    }

    /** Focuses the field and types the text into it key by key (after clearing it). */
    private static void type(LoginActivity login, int id, String text) {
        EditText field = login.findViewById(id);
        field.requestFocus();
        // Focus matters because the underline drawables change with it.
        assertTrue(field.hasFocus());
        field.setText("");
        // Appending one character at a time makes the text watchers see each step as typing would;
        // the idle after it runs what they posted.
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    private static int lineOf(LoginActivity login, int id) {
        // The shadow records the resource id the background was loaded from, so tests can compare
        // it with drawable ids.
        return shadowOf(login.findViewById(id).getBackground()).getCreatedFromResId();
    }

    /** Types the credentials, taps sign in and lets the call run; returns the screen opened, if any. */
    public static Intent signIn(String email, String password) throws InterruptedException {
        // as the app opens: the launcher's splash, then the login screen it starts
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_sign_in_input_account)).setText(email);
        ((EditText) login.findViewById(R.id.et_sign_in_input_password)).setText(password);
        // Runs the text-change work before the click, so the button's state reflects the input.
        ShadowLooper.idleMainLooper();
        ((Button) login.findViewById(R.id.btn_sign_in)).performClick();
        // Polls about five seconds (100 × 50 ms): sleeping lets the call run off the main thread,
        // idling delivers its results; the first started screen is returned, or null once any
        // toast shows or time runs out.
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
        // SPUtils returns an empty string for a missing key, so non-empty means the login was
        // written.
        assertFalse(SPUtils.getInstance("login").getString("accountInfo").isEmpty());
    }

    @Test
    public void wrongPasswordShowsTheCloudsErrorAndStays() throws Exception {
        // Null here means a toast showed instead of a new screen; its text must be the cloud's
        // password error and nothing is saved.
        assertNull(signIn("demo@nortevik.example", "Wrong12345"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cloud_password_error),
                ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getInstance("login").getString("accountInfo"));
    }

    @Test
    public void theFormPrefillsTheLastEmailEnablesSignInOnValidInputAndShowsThePassword() {
        // Written before the screen opens, because the form reads it when created.
        SPUtils.getInstance("email").put("email", "demo@nortevik.example"); // as the last sign-in left it
        LoginActivity login = openLogin();
        EditText email = login.findViewById(R.id.et_sign_in_input_account);
        EditText password = login.findViewById(R.id.et_sign_in_input_password);
        Button signIn = login.findViewById(R.id.btn_sign_in);
        CheckBox showPassword = login.findViewById(R.id.cb_show_pwd);
        assertEquals("demo@nortevik.example", email.getText().toString());
        // The password is still empty, so sign-in is off and the show-password box hidden.
        assertFalse(signIn.isEnabled());
        assertNotEquals(View.VISIBLE, showPassword.getVisibility());

        // An 8-character password with the prefilled email enables sign-in and shows the box; the
        // field stays masked until the box is clicked.
        type(login, R.id.et_sign_in_input_password, "Demo1234");
        assertTrue(signIn.isEnabled());
        assertEquals(View.VISIBLE, showPassword.getVisibility());
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        showPassword.performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void aBadEmailOrAShortPasswordMarksItsLineIllegalAndKeepsSignInOff() {
        // A TestScheduler's clock only moves when advanced, and this test never advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler()); // the keyboard's 1 s timer would move the focus mid-test
        LoginActivity login = openLogin();
        Button signIn = login.findViewById(R.id.btn_sign_in);
        type(login, R.id.et_sign_in_input_account, "demo.nortevik.example");
        // An email without '@' still shows the focused line while being typed.
        assertEquals(R.drawable.bg_bottom_line_select, lineOf(login, R.id.input_user_account_line));
        type(login, R.id.et_sign_in_input_password, "Demo123");
        // Moving focus to the password field marks the bad email's line illegal.
        assertEquals(R.drawable.bg_bottom_line_illegal, lineOf(login, R.id.input_user_account_line));
        login.findViewById(R.id.et_sign_in_input_account).requestFocus();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // Leaving the 7-character password marks its line illegal; the 8-character Demo1234 later
        // passes.
        assertEquals(R.drawable.bg_bottom_line_illegal, lineOf(login, R.id.input_user_password_line));
        assertFalse(signIn.isEnabled());

        type(login, R.id.et_sign_in_input_account, "demo@nortevik.example");
        // A valid email alone does not enable sign-in while the password is still too short.
        assertFalse(signIn.isEnabled());
        type(login, R.id.et_sign_in_input_password, "Demo1234");
        // Valid and no longer focused, the account line returns to normal.
        assertEquals(R.drawable.bg_bottom_line_normal, lineOf(login, R.id.input_user_account_line));
        assertTrue(signIn.isEnabled());
    }
}
