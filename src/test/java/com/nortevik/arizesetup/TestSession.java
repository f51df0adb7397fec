package com.nortevik.arizesetup;

import app.account.login.LoginInfoSaver;
import app.core.session.AppDependencies;
import app.core.setup.util.ClickGuard;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.SPUtils;
import com.nortevik.network.cloud.account.AccountApi;
import com.nortevik.network.cloud.account.LoginResponse;

/**
 * What the tests share: the demo installer's login, saved as the login screen saves it, and the app-wide state
 * that outlives a test's app (blankj's SPUtils, the app's singletons), cleared after each test.
 */
public final class TestSession {
    /**
     * Every SPUtils store these tests write. A store a new test uses must be added here, or its
     * values leak into the next test.
     */
    private static final String[] STORES = {"login", "email", "currentCommunity", "deviceTypes", "wifi_config", "wifi_config_log"};

    private TestSession() {
    }

    /** Logs the demo installer in at the cloud the settings point at and saves the login as LoginActivity does. */
    public static LoginResponse logInAsDemo() {
        return logIn("demo@nortevik.example", "Demo1234");
    }

    /** Logs an installer in at the cloud the settings point at and saves the login as LoginActivity does. */
    public static LoginResponse logIn(String email, String password) {
        // The password goes as lowercase MD5 hex. blockingFirst waits on the calling thread, so
        // this belongs in test setup, not on the main looper.
        LoginResponse login = new AccountApi(AppDependencies.INSTANCE.apiClient())
                .login(email, EncryptUtils.encryptMD5ToString(password).toLowerCase(), "", "android")
                .blockingFirst();
        // Saves through the app's own saver, so screens built next find the session just as they
        // would after LoginActivity.
        LoginInfoSaver.INSTANCE.accept(login);
        return login;
    }

    /** Forgets what a test's app left in statics: the saved stores, the session, the device types, the start, the tap guard. */
    public static void clear() {
        for (String store : STORES) SPUtils.getInstance(store).clear();
        AppDependencies.INSTANCE.setLoginResponse(null);
        MyApplication.Companion.setDeviceTypesResponse(null);
        // -1 is what a start without the splash sees; StartTest relies on it to trigger the
        // redirect to the main screen.
        LaunchConfig.INSTANCE.setLaunchAction(-1);
        // Keeps ClickGuard from dropping a test's first tap as a repeat of the previous test's
        // last one.
        ClickGuard.INSTANCE.setLastClickTime(0);
    }
}
