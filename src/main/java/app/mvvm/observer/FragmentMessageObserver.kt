/*
 * Fragment observer whose only step casts each value to StatusMessage, failing for other types.
 */
package app.mvvm.observer

import com.nortevik.arizesetup.base.BaseMvvmFragment
import androidx.lifecycle.Observer

class FragmentMessageObserver<T>(val fragment: BaseMvvmFragment) : Observer<T> {
    override fun onChanged(t: T) {
        t as StatusMessage
    }
}
