/*
 * On tap, shows the same delete-sub-device dialog used for sub-devices, passing this device's
 * info.
 */
package app.apartment.unit

import android.view.View
import com.nortevik.arizesetup.apartment.UnitFragment
import com.nortevik.network.cloud.apartment.DeviceInfo

class UnitRemoveThermostatClickListener(val fragment: UnitFragment, val deviceInfo: DeviceInfo) : View.OnClickListener {
  override fun onClick(v: View?) {
    fragment.showDeleteSubDeviceDialog(deviceInfo)
  }
}
