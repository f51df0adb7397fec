/*
 * Shows each emitted value as a short toast, so values must be a String or null.
 */
package app.mvvm.observer

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils

object ActivityToastObserver : Observer<Any?> {
    override fun onChanged(t: Any?) {
        ToastUtils.showShort(t as String?)
    }
}
