/*
 * On click, asks the unit fragment to show its delete dialog for the device this listener was
 * created with.
 */
package app.apartment.unit

import android.view.View
import com.nortevik.arizesetup.apartment.UnitFragment
import com.nortevik.network.cloud.apartment.DeviceInfo

class UnitDeviceRemoveClickListener(
  val deviceInfo: DeviceInfo, val fragment: UnitFragment) :
  View.OnClickListener {
  override fun onClick(view: View?) {
    fragment.showDeleteHubDialog(deviceInfo)
  }
}
