package app.databinding

import android.content.res.ColorStateList
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.image.loader.ConnectionStatus
import com.nortevik.arizesetup.R

/** The app's binding adapters, called by the binding classes in app.databinding2 and by screens that show a status. */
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
}
