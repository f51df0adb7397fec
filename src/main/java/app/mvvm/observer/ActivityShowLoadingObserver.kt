/*
 * Shows the activity's loading dialog on every change; the value itself is ignored.
 */
package app.mvvm.observer

import com.nortevik.arizesetup.base.BaseMvvmActivity
import androidx.lifecycle.Observer

class ActivityShowLoadingObserver<T>(val activity: BaseMvvmActivity) : Observer<T> {
    override fun onChanged(t: T) {
        val loadingDialog = activity.loadingDialog
        loadingDialog.show()
    }
}
