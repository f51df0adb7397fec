/*
 * Forwards each observed value to the activity's handleMsgEvent, casting it to StatusMessage
 * first.
 */
package app.mvvm.observer

import com.nortevik.arizesetup.base.BaseMvvmActivity
import androidx.lifecycle.Observer

class ActivityMessageObserver<T>(val activity: BaseMvvmActivity) : Observer<T> {
    override fun onChanged(t: T) {
        activity.handleMsgEvent(t as StatusMessage)
    }
}
