package app.apartment.adapter

import android.view.View
import com.nortevik.network.cloud.apartment.DeviceModeInfo

class DeviceModeClickListener(val adapter: DeviceModeAdapter, val info: DeviceModeInfo) :
  View.OnClickListener {
  override fun onClick(view: View) {
    for (i in 0 until adapter.c_3.size) {
      adapter.c_3[i].selected = adapter.v(info) == i
    }
    adapter.a_4.b()
    adapter.listener?.onModeClick(adapter.v(info), info, view)
  }
}
