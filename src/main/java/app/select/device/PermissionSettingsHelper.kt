package app.select.device

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import java.util.Locale

/**
 * Where to send the user to grant a permission that was refused for good: the phone maker's own permission
 * screen when the phone has it, else the app's details page in the system settings.
 */
internal object PermissionSettingsHelper {

    /** The phone maker, lower case ("huawei", "xiaomi", ...). */
    val manufacturer: String
        get() = Build.MANUFACTURER.orEmpty().lowercase(Locale.ROOT)

    /** True when some activity on the phone answers [intent]. */
    fun canResolve(activity: Activity, intent: Intent): Boolean {
        return activity.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
    }

    /** The system settings page of this app (its permissions are one tap away). */
    fun appDetailsIntent(activity: Activity): Intent {
        return Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
    }
}
