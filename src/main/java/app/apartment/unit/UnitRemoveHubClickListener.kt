/*
 * On tap, shows the fragment's delete-hub dialog for this hub instead of deleting it directly.
 */
package app.apartment.unit

import android.view.View
import com.nortevik.arizesetup.apartment.UnitFragment
import com.nortevik.network.cloud.apartment.DeviceInfo
import com.nortevik.network.cloud.wificonfig.NetworkInfo

class UnitRemoveHubClickListener(
  val deviceInfo: DeviceInfo,
  val fragment: UnitFragment,
  networkInfo: NetworkInfo?) :
  View.OnClickListener {
  /**
   * v may be null; it is not read.
   */
  override fun onClick(v: View?) {
    fragment.showDeleteHubDialog(deviceInfo)
  }
}
