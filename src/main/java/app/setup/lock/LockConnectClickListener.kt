/*
 * Click handler that ignores the clicked view and calls LockConnectFragment.navigateBack with the
 * stored fragment.
 */
package app.setup.lock

import android.view.View
import com.nortevik.arizesetup.device.lock.LockConnectFragment

class LockConnectClickListener(private val fragment: LockConnectFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        LockConnectFragment.navigateBack(fragment)
    }
}
