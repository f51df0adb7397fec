package netconfig.viewmodel

import com.nortevik.arize.netconfig.model.SendWifiConfigRequest
import com.nortevik.arizesetup.netconfig.config.NetConfigViewModel
import io.reactivex.functions.Function

class ConfigSendMapper(
    val viewModel: NetConfigViewModel,
    val sendRequest: SendWifiConfigRequest
) : Function<Throwable, Any> {

    override fun apply(it: Throwable): Any {
        return viewModel.client.sendWifiConfig(sendRequest)
    }
}
