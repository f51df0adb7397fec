/*
 * Shows the fragment's loading dialog on each change, ignoring the value that arrived.
 */
package app.mvvm.observer

import com.nortevik.arizesetup.base.BaseMvvmFragment
import androidx.lifecycle.Observer

class FragmentShowLoadingObserver<T>(val fragment: BaseMvvmFragment) : Observer<T> {
    override fun onChanged(t: T) {
        val loadingDialog = fragment.loadingDialog
        loadingDialog.show()
    }
}
