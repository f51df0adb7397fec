package app.core.util

import android.view.View
import app.runtime.util.PasswordUtils
import com.blankj.utilcode.util.KeyboardUtils

/**
 * The Wi-Fi password as the set-up log and its masked config keep it: all but its last quarter hidden.
 */
fun String.getMaskedPassword(): String = PasswordUtils.maskFirst(this)

/**
 * The second masked form of the Wi-Fi password the set-up log keeps (pswMask): all but its first quarter hidden.
 */
fun String.getEndMaskedPassword(): String = PasswordUtils.maskLast(this)

/** Hides the soft keyboard that was opened for this view. */
fun View.hideKeyBoard() {
    // The keyboard is hidden through this view's window, so call it while the view is attached.
    KeyboardUtils.hideSoftInput(this)
}
