package ui.util

import android.view.View
import com.blankj.utilcode.util.KeyboardUtils

/** Hides the soft keyboard that was opened for this view. */
fun View.closeKeyboard() {
    KeyboardUtils.hideSoftInput(this)
}
