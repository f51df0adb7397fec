/*
 * Runs the location step of device setup from a single click. If fine location is missing, it asks
 * for fine and coarse location through RxPermissions. If the user denies and no rationale is due,
 * it opens the best permission settings screen it can resolve for the device maker, falling back
 * to the app details screen. If the user grants it, it leaves when a GPS or network provider is on
 * and otherwise refreshes the screen. If the permission is already held, it opens the system
 * location switch instead. awaitingPermission and settingsAction on LocationSettingActivity record
 * which settings screen was shown.
 */
package app.select.device

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.tools.common.util.ToastHelper
import com.blankj.utilcode.util.Utils
import com.nortevik.arizesetup.R
import com.nortevik.arizesetup.netconfig.selectdevice.LocationSettingActivity
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.internal.functions.Functions
import com.blankj.utilcode.util.StringUtils

internal class LocationPermissionListener(
    private val activity: LocationSettingActivity
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The application context is enough for a permission check, so the activity is not needed
        // here.
        val context = Utils.getApp().applicationContext
        // Only fine location decides this branch, so holding coarse location alone still counts as
        // missing and leads to the request path.
        if (ContextCompat.checkSelfPermission(
                context,
                ACCESS_FINE_LOCATION
            ) != android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            // Both permissions are requested together. RxPermissions' request emits a single
            // Boolean that is true only when every listed permission is granted, so a grant of
            // coarse location alone arrives as false.
            val perm = arrayOf(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
            // This is a second check through RxPermissions; if it reports fine location as
            // granted, the click does nothing more.
            if (!RxPermissions(activity).isGranted(ACCESS_FINE_LOCATION)) {
                // Any toast still showing is cancelled before the system permission dialog
                // appears.
                ToastHelper.currentToast?.cancel()
                // The lambda below handles the single result. Errors go to RxJava's missing-error
                // handler, and the completion and subscription hooks do nothing.
                RxPermissions(activity)
                    .request(*perm)
                    .subscribe(
                        { granted ->
                            if (!granted) {
                                // After a denial, a false rationale flag means the system will not
                                // show the dialog again, either because the user chose not to be
                                // asked or because policy blocks it. The only way forward is then
                                // a settings screen. A true flag means the user declined once, and
                                // that only gets a toast.
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                                        activity,
                                        ACCESS_FINE_LOCATION
                                    )
                                ) {
                                    // This is set before any settings screen is launched, so it is
                                    // already in place when the user comes back.
                                    activity.ignoreNextCheck = true
                                    // Try the vendor's own permission screen first, else the app details screen
                                    var intent: Intent? = null
                                    // Vendor branches match a case-sensitive substring of
                                    // PermissionSettingsHelper.manufacturer. They are tested top
                                    // to bottom, and the first match wins. If none matches, intent
                                    // stays null, and the check after this block turns that into
                                    // the app details screen. Within a branch, candidates are
                                    // tried in order and the first one that canResolve accepts is
                                    // kept. If none is accepted, the last candidate set is kept.
                                    when {
                                        PermissionSettingsHelper.manufacturer.contains("huawei") -> {
                                            // This is an explicit component with no extras; of the
                                            // three candidates, the middle one is the stock
                                            // Android package installer's permission screen.
                                            intent = Intent()
                                            intent.setClassName(
                                                "com.huawei.systemmanager",
                                                "com.huawei.permissionmanager.ui.SingleAppActivity"
                                            )
                                            if (!PermissionSettingsHelper.canResolve(activity, intent)) {
                                                intent.setClassName(
                                                    "com.android.packageinstaller",
                                                    "com.android.packageinstaller.permission.ui.ManagePermissionsActivity"
                                                )
                                                if (!PermissionSettingsHelper.canResolve(activity, intent)) {
                                                    intent.setClassName(
                                                        "com.huawei.systemmanager",
                                                        "com.huawei.permissionmanager.ui.MainActivity"
                                                    )
                                                    // The result is not used; the resolve check after
                                                    // the block tests this last candidate again.
                                                    PermissionSettingsHelper.canResolve(
                                                        activity,
                                                        intent
                                                    )
                                                }
                                            }
                                        }
                                        PermissionSettingsHelper.manufacturer.contains("xiaomi") -> {
                                            // The intent starts as an implicit action that carries
                                            // this app's package name. It is then narrowed, first
                                            // to one package and then to two explicit components
                                            // in turn. The action and the extra stay on every
                                            // candidate, and once a component is set, that
                                            // component decides the target.
                                            intent = Intent("miui.intent.action.APP_PERM_EDITOR")
                                            intent.putExtra(
                                                "extra_pkgname",
                                                activity.packageName
                                            )
                                            if (!PermissionSettingsHelper.canResolve(activity, intent)) {
                                                // The same action is now restricted to a single
                                                // package, so other apps that answer it are no
                                                // longer considered.
                                                intent.setPackage("com.miui.securitycenter")
                                                if (!PermissionSettingsHelper.canResolve(activity, intent)) {
                                                    intent.setClassName(
                                                        "com.miui.securitycenter",
                                                        "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                                                    )
                                                    if (!PermissionSettingsHelper.canResolve(
                                                            activity,
                                                            intent
                                                        )
                                                    ) {
                                                        // Whether this last candidate resolves is decided by
                                                        // the check after the block.
                                                        intent.setClassName(
                                                            "com.miui.securitycenter",
                                                            "com.miui.permcenter.permissions.PermissionsEditorActivity"
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                        PermissionSettingsHelper.manufacturer.contains("oppo") -> {
                                            intent = Intent()
                                            // The package name extra is added once and stays on
                                            // the intent while the component switches through five
                                            // candidates.
                                            intent.putExtra(
                                                "packageName",
                                                activity.packageName
                                            )
                                            intent.setClassName(
                                                "com.color.safecenter",
                                                "com.color.safecenter.permission.PermissionManagerActivity"
                                            )
                                            if (!PermissionSettingsHelper.canResolve(activity, intent)) {
                                                intent.setClassName(
                                                    "com.coloros.safecenter",
                                                    "com.coloros.safecenter.permission.PermissionManagerActivity"
                                                )
                                                if (!PermissionSettingsHelper.canResolve(activity, intent)) {
                                                    intent.setClassName(
                                                        "com.coloros.securitypermission",
                                                        "com.coloros.securitypermission.permission.PermissionGroupsActivity"
                                                    )
                                                    if (!PermissionSettingsHelper.canResolve(
                                                            activity,
                                                            intent
                                                        )
                                                    ) {
                                                        intent.setClassName(
                                                            "com.coloros.securitypermission",
                                                            "com.coloros.securitypermission.permission.PermissionManagerActivity"
                                                        )
                                                        if (!PermissionSettingsHelper.canResolve(
                                                                activity,
                                                                intent
                                                            )
                                                        ) {
                                                            intent.setClassName(
                                                                "com.oppo.safe",
                                                                "com.oppo.safe.permission.PermissionAppListActivity"
                                                            )
                                                            // The result is not used; the check after the block
                                                            // tests this final component again and falls back to
                                                            // app details if it fails.
                                                            PermissionSettingsHelper.canResolve(
                                                                activity,
                                                                intent
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        PermissionSettingsHelper.manufacturer.contains("vivo") -> {
                                            intent = Intent()
                                            // This branch follows the same pattern with a
                                            // lowercase packagename extra key, which stays on
                                            // every candidate.
                                            intent.putExtra(
                                                "packagename",
                                                activity.packageName
                                            )
                                            intent.setClassName(
                                                "com.iqoo.secure",
                                                "com.iqoo.secure.safeguard.SoftPermissionDetailActivity"
                                            )
                                            if (!PermissionSettingsHelper.canResolve(activity, intent)) {
                                                intent.setClassName(
                                                    "com.vivo.permissionmanager",
                                                    "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"
                                                )
                                                if (!PermissionSettingsHelper.canResolve(activity, intent)) {
                                                    intent.setClassName(
                                                        "com.vivo.permissionmanager",
                                                        "com.vivo.permissionmanager.activity.PurviewTabActivity"
                                                    )
                                                    if (!PermissionSettingsHelper.canResolve(
                                                            activity,
                                                            intent
                                                        )
                                                    ) {
                                                        // The fourth candidate is the stock package
                                                        // installer screen, which the first vendor branch
                                                        // also tries.
                                                        intent.setClassName(
                                                            "com.android.packageinstaller",
                                                            "com.android.packageinstaller.permission.ui.ManagePermissionsActivity"
                                                        )
                                                        if (!PermissionSettingsHelper.canResolve(
                                                                activity,
                                                                intent
                                                            )
                                                        ) {
                                                            // If the fourth candidate fails, the component goes
                                                            // back to the first one, which has already failed to
                                                            // resolve, so the check after the block picks the
                                                            // app details screen.
                                                            intent.setClassName(
                                                                "com.iqoo.secure",
                                                                "com.iqoo.secure.safeguard.SoftPermissionDetailActivity"
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // This branch has a single candidate with an action, a
                                        // package extra and an explicit component, and no check
                                        // inside the branch.
                                        PermissionSettingsHelper.manufacturer.contains("meizu") -> {
                                            intent =
                                                Intent("com.meizu.safe.security.SHOW_APPSEC")
                                            intent.putExtra(
                                                "packageName",
                                                activity.packageName
                                            )
                                            intent.setClassName(
                                                "com.meizu.safe",
                                                "com.meizu.safe.security.AppSecActivity"
                                            )
                                        }
                                    }
                                    // One final resolve check covers two cases: no vendor matched,
                                    // or the last candidate of a chain never resolved. In both
                                    // cases the generic app details screen from
                                    // PermissionSettingsHelper is used.
                                    if (intent == null || !PermissionSettingsHelper.canResolve(
                                            activity,
                                            intent
                                        )
                                    ) {
                                        intent =
                                            PermissionSettingsHelper.appDetailsIntent(activity)
                                    }
                                    // A component that resolves may still refuse to start; an
                                    // unexported one, for example, throws SecurityException. Any
                                    // such failure retries with the app details screen, and a
                                    // failure of that second start is not caught here.
                                    try {
                                        activity.startActivity(intent)
                                    } catch (e: Exception) {
                                        activity.startActivity(
                                            PermissionSettingsHelper.appDetailsIntent(
                                                activity
                                            )
                                        )
                                    }
                                    // These flags are set after the launch; settingsAction 2 marks
                                    // a permission settings screen, and the already-granted path
                                    // below uses 1 for the location switch.
                                    activity.awaitingPermission = true
                                    activity.settingsAction = 2
                                } else {
                                    // The user declined but can still be asked again, so only a
                                    // toast is shown and no flags change.
                                    ToastHelper.showToast(
                                        StringUtils.getString(R.string.device_add_device_enable_location_permission_failed)
                                    )
                                }
                            } else {
                                // With the permission granted, setup can go on only if location
                                // services are also on.
                                val context = Utils.getApp().applicationContext
                                val lm =
                                    context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                                val gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                                val network =
                                    lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                                // Either provider is enough; if both are off, the activity stays
                                // open and refreshLocationState is called on it.
                                if (gps || network) {
                                    activity.onBackPressed()
                                } else {
                                    LocationSettingActivity.refreshLocationState(
                                        activity
                                    )
                                }
                            }
                        },
                        Functions.ON_ERROR_MISSING,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
            }
        } else {
            // The permission is already held, so the click opens the system location services
            // switch instead, using the settings action string directly.
            val intent = Intent("android.settings.LOCATION_SOURCE_SETTINGS")
            // It is started for a result with request code 1, and the flags below record that the
            // location switch screen is open.
            activity.startActivityForResult(intent, 1)
            activity.awaitingPermission = true
            activity.settingsAction = 1
        }
    }
}
