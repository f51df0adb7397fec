package app.util;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Small helpers of the logger: text checks, stack traces and the device header of a log file.
 */
public final class BindingAdapters {

    private BindingAdapters() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String getStackTraceString(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        t.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * The lines written at the top of a new log file: app version and the device it runs on.
     */
    public static String getDeviceInfo(Application application) {
        StringBuilder sb = new StringBuilder();
        sb.append("************* Log Head ****************\n");
        try {
            PackageInfo info = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            sb.append("App VersionName    : ").append(info.versionName).append('\n');
            sb.append("App VersionCode    : ").append(info.versionCode).append('\n');
        } catch (PackageManager.NameNotFoundException e) {
            sb.append("App Version        : unknown\n");
        }
        sb.append("Device Manufacturer: ").append(Build.MANUFACTURER).append('\n');
        sb.append("Device Model       : ").append(Build.MODEL).append('\n');
        sb.append("Android Version    : ").append(Build.VERSION.RELEASE).append('\n');
        sb.append("Android SDK        : ").append(Build.VERSION.SDK_INT).append('\n');
        sb.append("************* Log Head ****************\n\n");
        return sb.toString();
    }
}
