/*
 * On each timer run, asks the fragment's view model to fetch binding status using the fragment's
 * bindStatus, deviceId and deviceModel.
 */
package app.setup.lock

import com.nortevik.arizesetup.device.lock.LockConnectFragment
import java.util.TimerTask

class LockConnectTimerTask(private val fragment: LockConnectFragment) : TimerTask() {
    override fun run() {
        LockConnectFragment.getViewModel(fragment)
            .fetchBindingStatus(fragment.bindStatus, fragment.deviceId, fragment.deviceModel)
    }
}
