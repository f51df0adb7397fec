/*
 * On tap, asks the fragment's unit view model to delete this hub, passing its device id and model.
 */
package app.apartment.unit

import android.view.View
import com.nortevik.arizesetup.apartment.UnitFragment
import com.nortevik.network.cloud.apartment.DeviceInfo

class UnitDeleteHubClickListener(val fragment: UnitFragment, val deviceInfo: DeviceInfo) : View.OnClickListener {
  override fun onClick(view: View) {
    fragment.unitViewModel.deleteConfirmedDevice(deviceInfo.deviceId, deviceInfo.deviceModel)
  }
}
