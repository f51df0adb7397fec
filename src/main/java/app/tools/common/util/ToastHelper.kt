package app.tools.common.util

import android.widget.Toast
import com.blankj.utilcode.util.Utils

/**
 * Short toasts, one at a time: [currentToast] is the one on screen (or last shown), so a page can cancel it.
 */
object ToastHelper {

    var currentToast: Toast? = null

    fun showToast(text: CharSequence) {
        currentToast?.cancel()
        currentToast = Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).also { it.show() }
    }
}
