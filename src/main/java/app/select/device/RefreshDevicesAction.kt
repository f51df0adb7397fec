/*
 * Dismisses the view model's dialog whenever the stream runs this Action.
 */
package app.select.device

import com.nortevik.arizesetup.netconfig.selectdevice.SelectDeviceViewModel
import io.reactivex.functions.Action

internal class RefreshDevicesAction(
    private val viewModel: SelectDeviceViewModel
) : Action {
    override fun run() {
        viewModel.dismissDialog()
    }
}
