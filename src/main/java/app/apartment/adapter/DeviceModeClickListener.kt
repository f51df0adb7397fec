/*
 * Handles a tap on one device mode: marks only that mode selected in the adapter's list, redraws
 * the list, then tells the adapter's listener.
 */
package app.apartment.adapter

import android.view.View
import com.nortevik.network.cloud.apartment.DeviceModeInfo

class DeviceModeClickListener(val adapter: DeviceModeAdapter, val info: DeviceModeInfo) :
  View.OnClickListener {
  override fun onClick(view: View) {
    for (i in 0 until adapter.data.size) {
      adapter.data[i].selected = adapter.getItemPosition(info) == i
    }
    adapter.notifyDataSetChanged()
    adapter.listener?.onModeClick(adapter.getItemPosition(info), info, view)
  }
}
