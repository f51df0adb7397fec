/*
 * A successful net config info response is forwarded to the view model's handleResult, together
 * with the literal 1 and the device id given at construction.
 */
package app.select.device

import com.nortevik.arizesetup.netconfig.selectdevice.SelectDeviceViewModel
import com.nortevik.network.cloud.wificonfig.GetNetConfigInfoResponse
import io.reactivex.functions.Consumer

class NetConfigInfoConsumer<T>(
    private val viewModel: SelectDeviceViewModel,
    private val deviceId: String
) : Consumer<GetNetConfigInfoResponse> {
  override fun accept(response: GetNetConfigInfoResponse) {
    viewModel.handleResult(
        1,
        deviceId,
        response = response
    )
  }
}
