/*
 * Drives the account screens under Robolectric with a paused main looper against a CloudStandIn
 * started fresh for each test, signing in through LoginTest.signIn so the session comes from real
 * HTTP calls. Cloud calls finish off the main thread, so the waits alternate short real sleeps
 * with idling the looper until a result shows. After each test the cloud is stopped and the static
 * state is cleared, so a saved login or community cannot leak into the next test.
 */
package com.nortevik.arizesetup.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.blankj.utilcode.util.SPUtils;
import com.nortevik.arizesetup.LoginTest;
import com.nortevik.arizesetup.MainActivity;
import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.TestSession;
import com.nortevik.standin.cloud.CloudStandIn;
import com.nortevik.widget.dialog.IOSMsgDialog;
import java.util.concurrent.TimeUnit;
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
import org.robolectric.shadows.ShadowToast;

/** Account info, log out and the expired session, from a login made on the login screen against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AccountTest {
    /**
     * New for each test; the calls it records and the state of its tokens are what the assertions
     * inspect.
     */
    private CloudStandIn cloud;

    @Before
    public void startCloud() throws Exception {
        cloud = new CloudStandIn().withDemoData().start();
        // Set before any screen is built, so the screens built afterwards can reach this
        // instance's address.
        System.setProperty("arize.cloud.baseUrl", cloud.baseUrl());
    }

    @After
    public void stopCloud() {
        cloud.stop();
        TestSession.clear(); // what a test's app leaves in statics
    }

    /** Signs in as the demo installer and opens the main screen the login starts. */
    private static MainActivity signedInMain() throws InterruptedException {
        // Null means the login started no screen; the latest toast then says why.
        Intent main = LoginTest.signIn("demo@nortevik.example", "Demo1234");
        assertNotNull("login failed: " + ShadowToast.getTextOfLatestToast(), main);
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    /** Idles the main looper while the cloud calls run, until a screen is started; returns it. */
    private static Intent nextStarted() throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 s of wall time: the sleep gives the io threads time
        // to post their results, and the idle runs what they posted.
        for (int i = 0; i < 100; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
        }
        // Null when nothing opened in that time; callers assert on it with their own message.
        return null;
    }

    @Test
    public void avatarShowsTheAccountAndSigningOutReturnsToLogin() throws Exception {
        MainActivity main = signedInMain();
        // Waits up to about 5 s until the main screen has stored a current community, so the check
        // after sign-out proves it was cleared rather than never set.
        for (int i = 0; i < 100 && SPUtils.getInstance("currentCommunity").getString("currentCommunity").isEmpty(); i++) {
            Thread.sleep(50); // the main screen picks the current community from the cloud's list
            ShadowLooper.idleMainLooper();
        }
        assertFalse(SPUtils.getInstance("currentCommunity").getString("currentCommunity").isEmpty());
        main.findViewById(R.id.iv_avatar).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountInfoActivity.class.getName(), opened.getComponent().getClassName());
        AccountInfoActivity info = Robolectric.buildActivity(AccountInfoActivity.class, opened).setup().get();
        assertEquals("Dana Installer", ((TextView) info.findViewById(R.id.tv_nick)).getText().toString());
        assertEquals("demo@nortevik.example", ((TextView) info.findViewById(R.id.tv_account)).getText().toString());

        info.findViewById(R.id.btn_sign_out).performClick();
        // 100 ms of looper time lets the confirmation dialog be committed before it is looked up
        // by its class-name tag.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        DialogFragment confirm = (DialogFragment) info.getSupportFragmentManager()
                .findFragmentByTag(IOSMsgDialog.class.getName());
        // The sign-out that follows the confirming button calls the cloud off the main thread,
        // hence the polling below.
        confirm.requireView().findViewById(R.id.pos_btn).performClick();
        Intent next = nextStarted();
        assertNotNull("no screen opened after signing out", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // SPUtils returns an empty string for a missing key, so these show that the saved login
        // and the current community were removed.
        assertEquals("", SPUtils.getInstance("login").getString("accountInfo"));
        assertEquals("", SPUtils.getInstance("currentCommunity").getString("currentCommunity"));
        // The cloud records each call as text; on failure the message prints all of them.
        assertTrue(cloud.calls().toString(), cloud.calls().stream().anyMatch(c -> c.startsWith("logout 0")));
    }

    @Test
    public void turningThePhoneWhileSignOutIsAskedClosesTheQuestionAndKeepsTheSession() throws Exception {
        MainActivity main = signedInMain();
        main.findViewById(R.id.iv_avatar).performClick();
        ActivityController<AccountInfoActivity> controller = Robolectric.buildActivity(AccountInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        controller.get().findViewById(R.id.btn_sign_out).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag(IOSMsgDialog.class.getName()));
        controller.recreate(); // the question had not kept its texts and its buttons' actions
        ShadowLooper.idleMainLooper();
        // After the recreation the question is expected to be gone, and the saved login below
        // shows nothing was signed out.
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag(IOSMsgDialog.class.getName()));
        assertFalse(SPUtils.getInstance("login").getString("accountInfo").isEmpty());
    }

    @Test
    public void anExpiredTokenClearsTheSessionAndReturnsToLogin() throws Exception {
        Intent main = LoginTest.signIn("demo@nortevik.example", "Demo1234");
        // The tokens expire after the login is saved but before the main screen is built, so the
        // main screen's first cloud call meets an expired token.
        cloud.expireTokens();
        Robolectric.buildActivity(MainActivity.class, main).setup();
        Intent next = nextStarted();
        assertNotNull("no screen opened after the token expired", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The expected toast is read from the app's own string resource, so the check does not
        // depend on the text of one language.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cloud_token_expired),
                ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.getInstance("login").getString("accountInfo"));
    }
}
