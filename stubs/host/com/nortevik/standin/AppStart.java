/*
 * The start: runs the app in its host here, Robolectric, as a user would open it. MyApplication comes from the
 * manifest, then the launcher LaunchActivity; each screen reached is printed (its visible texts) and saved as a
 * picture (Robolectric's native graphics) under target/start/. The cloud and the hub are the stand-ins in
 * stubs/host, started on 127.0.0.1 and pointed at through the settings arize.cloud.baseUrl / arize.hub.address.
 * Run: mvn -B -q test -Dtest=AppStart   (not one of the tests: Surefire's default includes skip this name)
 * With -Darize.start.email=... -Darize.start.password=... it signs in on the login screen as a user would.
 */
package com.nortevik.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import com.nortevik.arizesetup.R;
import com.nortevik.arizesetup.account.LaunchActivity;
import com.nortevik.arizesetup.account.LoginActivity;
import com.nortevik.standin.cloud.CloudStandIn;
import com.nortevik.standin.hub.HubStandIn;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
    private CloudStandIn cloud;
    private HubStandIn hub;

    @Before
    public void startStandIns() throws Exception {
        cloud = new CloudStandIn().withDemoData().start();
        hub = new HubStandIn().start();
        System.setProperty("arize.cloud.baseUrl", cloud.baseUrl());
        System.setProperty("arize.hub.address", "127.0.0.1:" + hub.port());
    }

    @After
    public void stopStandIns() {
        hub.stop();
        cloud.stop();
    }

    @Test
    public void start() throws Exception {
        Activity screen = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        show(screen);
        for (int i = 0; i < 5; i++) {
            if (screen instanceof LoginActivity && System.getProperty("arize.start.email") != null) {
                ((EditText) screen.findViewById(R.id.et_sign_in_input_account)).setText(System.getProperty("arize.start.email"));
                ((EditText) screen.findViewById(R.id.et_sign_in_input_password)).setText(System.getProperty("arize.start.password", ""));
                ShadowLooper.idleMainLooper();
                screen.findViewById(R.id.btn_sign_in).performClick();
            }
            Intent next = null;
            for (int t = 0; t < 80 && next == null; t++) { // the looper's time runs on; the cloud's calls need real time
                ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(50);
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next == null) break;
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(cls, next).setup().get();
            for (int t = 0; t < 20; t++) { // its first calls
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            show(screen);
        }
    }

    /** Prints the visible texts of the screen and saves its picture. */
    static void show(Activity activity) throws Exception {
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + activity.getClass().getSimpleName() + " ==" + texts);
        File dir = new File("target/start");
        dir.mkdirs();
        int w = Math.max(1, root.getWidth()), h = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   picture: " + png.getPath());
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText();
            if ((shown == null || shown.length() == 0) && view instanceof EditText && text.getHint() != null) {
                shown = "[" + text.getHint() + "]";
            }
            if (shown != null && shown.length() > 0) texts.append("\n   ").append(shown);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
