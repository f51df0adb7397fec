/*
 * When a device mode is picked, it is stored on SelectDeviceActivity and the activity's continue
 * button is enabled.
 */
package app.select.device

import android.view.View
import android.widget.Button
import app.databinding.ViewIds
import com.nortevik.arizesetup.netconfig.selectdevice.SelectDeviceActivity

internal class DeviceModeSelectListener(
    private val activity: SelectDeviceActivity
) : DeviceModeAdapter.ModeSelectListener {
    override fun onModeSelected(
        position: Int,
        info: DeviceModeAdapter.ConfigDeviceInfo,
        v: View
    ) {
        // Each new pick overwrites the previous one, and nothing here turns the button back off.
        activity.selectedDevice = info
        val btn =
            activity.findCachedViewById(ViewIds.btn_continue) as Button
        btn.isEnabled = true
    }
}
