package com.nortevik.arizesetup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.nortevik.arizesetup.account.LaunchActivity;
import com.nortevik.arizesetup.account.LoginActivity;
import com.nortevik.arizesetup.apartment.UnitActivity;
import com.nortevik.arizesetup.networkconfig.NetworkConfigActivity;
import com.nortevik.network.cloud.account.LoginResponse;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;
import java.util.List;

/** The start: the splash waits 3 s, then opens the login screen, or the main screen when a login is saved; a page opened before it opens the main screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {

    /** blankj's SPUtils keeps its instances (and their values) in statics that outlive a test's app. */
    @After
    public void forgetTheLogin() {
        // Also clears any launch action a test set, so the next test's splash starts from -1.
        TestSession.clear(); // what a test's app leaves in statics
    }

    /**
     * Returns the class of the screen the splash starts. It fails when the splash starts nothing.
     */
    private static String screenAfterSplash() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        // Exactly the splash's 3 s delay on the paused looper; less would leave nothing started.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the splash opened nothing", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void withoutSavedLoginTheLoginScreenOpens() {
        assertEquals(LoginActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void withSavedLoginTheMainScreenOpens() {
        // Saved in the same form as the login screen uses: the Gson of a LoginResponse under
        // "login"/"accountInfo". This class starts no cloud, so the splash decides on the saved
        // value alone.
        LoginResponse saved = new LoginResponse(7, "token-7", "Dana", "Reyes", "", "dana@nortevik.example");
        SPUtils.getInstance("login").put("accountInfo", GsonUtils.toJson(saved));
        assertEquals(MainActivity.class.getName(), screenAfterSplash());
    }

    @Test
    public void aPageOpenedBeforeTheSplashOpensTheMainScreenAndCloses() {
        // the process was started again on these pages: the launch action is still -1
        for (Class<? extends Activity> page : List.of(NetworkConfigActivity.class, UnitActivity.class)) {
            // No idling: the redirect and the finish must already have happened within setup.
            Activity activity = Robolectric.buildActivity(page).setup().get();
            // getNextStartedActivity takes the intent off the queue, so each page in the loop
            // checks only its own redirect.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(page.getSimpleName() + " left on the back stack", activity.isFinishing());
        }
    }
}
