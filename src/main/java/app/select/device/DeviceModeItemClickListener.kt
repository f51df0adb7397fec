package app.select.device

import android.view.View

class DeviceModeItemClickListener constructor(
    private val adapter: DeviceModeAdapter,
    private val info: DeviceModeAdapter.ConfigDeviceInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        for (i in 0 until adapter.c_3.size) {
            adapter.c_3[i].selected = adapter.v(info) == i
        }
        adapter.a_4.b()
        adapter.listener?.onModeSelected(adapter.v(info), info, v)
    }
}
