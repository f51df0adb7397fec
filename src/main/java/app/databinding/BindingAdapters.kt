package app.databinding

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Build
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.image.loader.ConnectionStatus
import com.nortevik.arizesetup.R
import java.io.PrintWriter
import java.io.StringWriter

/**
 * The app's small helpers under this one name: the binding adapters (called by the binding classes in
 * app.databinding2 and by screens that show a status), the logger's text helpers, the navigation look-ups of the
 * add-device screens and the BLE frames' 16-bit reader.
 */
object BindingAdapters {

    // ---- data-binding layer: visibility, password fields, connection status ----

    /** Shows the view when [visible] is true, otherwise removes it from the layout (null counts as false). */
    @JvmStatic
    @BindingAdapter("visible")
    fun setVisible(view: View, visible: Boolean?) {
        view.visibility = if (visible == true) View.VISIBLE else View.GONE
    }

    /** Shows the password in clear text when [visible] is true, masks it otherwise; the cursor stays at the end. */
    @JvmStatic
    @BindingAdapter("passwordVisible")
    fun setPasswordVisible(editText: EditText, visible: Boolean?) {
        editText.transformationMethod = if (visible == true) {
            HideReturnsTransformationMethod.getInstance()
        } else {
            PasswordTransformationMethod.getInstance()
        }
        editText.setSelection(editText.text?.length ?: 0)
    }

    /**
     * Password peek: while [peek] is true the password is shown in clear text and the field is at least
     * [peekHeight] pixels high; otherwise it is masked and takes its normal height.
     */
    @JvmStatic
    @BindingAdapter("peekHeight", "peek")
    fun setPasswordPeek(editText: EditText, peekHeight: Float, peek: Boolean?) {
        setPasswordVisible(editText, peek)
        editText.minHeight = if (peek == true) peekHeight.toInt() else 0
    }

    /** Writes the status as a label on a rounded chip tinted with the status colour. */
    @JvmStatic
    @BindingAdapter("connectionStatus")
    fun setConnectionStatus(textView: TextView, status: ConnectionStatus?) {
        val context = textView.context
        val (text, color) = when (status ?: ConnectionStatus.NOT_AVAILABLE) {
            ConnectionStatus.EXCELLENT -> R.string.excellent to R.color.color_excellent
            ConnectionStatus.GOOD -> R.string.good to R.color.color_good
            ConnectionStatus.FAIR -> R.string.fair to R.color.color_fair
            ConnectionStatus.WEAK -> R.string.weak to R.color.color_weak
            ConnectionStatus.BAD -> R.string.bad to R.color.color_bad
            ConnectionStatus.NOT_AVAILABLE -> R.string.not_available to R.color.color_not_available
        }
        textView.text = context.getString(text)
        textView.background = ContextCompat.getDrawable(context, R.drawable.shape_rect_4dp)
        textView.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, color))
    }

    /** [setConnectionStatus] as an extension, for screens that set the status of their own text views. */
    @JvmStatic
    fun TextView.applySignalStatus(status: ConnectionStatus?) = setConnectionStatus(this, status)

    // ---- end of the data-binding layer's adapters ----

    // ---- the logger's helpers: text checks, stack traces and the device header of a log file ----

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.length == 0

    @JvmStatic
    fun areEqual(a: Any?, b: Any?): Boolean = if (a == null) b == null else a == b

    @JvmStatic
    fun getStackTraceString(t: Throwable?): String {
        if (t == null) {
            return ""
        }
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        t.printStackTrace(pw)
        pw.flush()
        return sw.toString()
    }

    /** The lines written at the top of a new log file: app version and the device it runs on. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getDeviceInfo(application: Application): String {
        val sb = StringBuilder()
        sb.append("************* Log Head ****************\n")
        try {
            val info = application.packageManager.getPackageInfo(application.packageName, 0)
            sb.append("App VersionName    : ").append(info.versionName).append('\n')
            sb.append("App VersionCode    : ").append(info.versionCode).append('\n')
        } catch (e: PackageManager.NameNotFoundException) {
            sb.append("App Version        : unknown\n")
        }
        sb.append("Device Manufacturer: ").append(Build.MANUFACTURER).append('\n')
        sb.append("Device Model       : ").append(Build.MODEL).append('\n')
        sb.append("Android Version    : ").append(Build.VERSION.RELEASE).append('\n')
        sb.append("Android SDK        : ").append(Build.VERSION.SDK_INT).append('\n')
        sb.append("************* Log Head ****************\n\n")
        return sb.toString()
    }

    // ---- navigation look-ups of the add-device screens ----

    /** The NavController of the NavHostFragment container [viewId] in [activity]. */
    @JvmStatic
    fun findNavController(activity: Activity, viewId: Int): NavController = Navigation.findNavController(activity, viewId)

    /** The NavController of the graph [view] belongs to. */
    @JvmStatic
    fun findViewNavController(view: View): NavController = Navigation.findNavController(view)

    // ---- BLE frames ----

    /**
     * The unsigned 16-bit value of two bytes in little-endian order ([low] first), as the BLE frames carry their
     * length and op code.
     */
    @JvmStatic
    fun bytesToShort(low: Byte, high: Byte): Int = (low.toInt() and 0xFF) or ((high.toInt() and 0xFF) shl 8)
}
