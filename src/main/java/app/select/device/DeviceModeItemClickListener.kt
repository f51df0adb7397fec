/*
 * A tap on one device mode row marks only that item as selected, redraws the whole list and
 * reports the item's position to the adapter's listener.
 */
package app.select.device

import android.view.View

class DeviceModeItemClickListener constructor(
    private val adapter: DeviceModeAdapter,
    private val info: DeviceModeAdapter.ConfigDeviceInfo
) : View.OnClickListener {
    override fun onClick(v: View) {
        for (i in 0 until adapter.data.size) {
            // For the second of three items the position is 1, so the flags become false, true,
            // false.
            adapter.data[i].selected = adapter.getItemPosition(info) == i
        }
        adapter.notifyDataSetChanged()
        adapter.listener?.onModeSelected(adapter.getItemPosition(info), info, v)
    }
}
