/*
 * A TimerTask whose run asks the fragment's LockViewModel to fetch binding status for the
 * fragment's locationId and deviceModel, tagged "addSubDevice".
 */
package app.smoke.fragment

import com.nortevik.arizesetup.device.lock.LockViewModel
import com.nortevik.arizesetup.device.smoke.SmokeListerConnectFragment
import java.util.TimerTask

class AddSubDeviceTask(private val fragment: SmokeListerConnectFragment) : TimerTask() {
        override fun run() {
            val model: LockViewModel = SmokeListerConnectFragment.getLockViewModel(fragment)
            model.fetchBindingStatus(fragment.locationId, "addSubDevice", fragment.deviceModel)
        }
    }
