package com.nortevik.arizesetup.netconfig.selectdevice

import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.network.cloud.wificonfig.WiFiConfigApi
import app.core.session.AppDependencies
import app.select.device.ErrorConsumer
import app.select.device.NetConfigInfoConsumer
import app.select.device.RefreshDevicesAction
import com.nortevik.network.cloud.wificonfig.GetNetConfigInfoResponse
import io.reactivex.android.schedulers.AndroidSchedulers

class SelectDeviceViewModel : BaseViewModel() {
    private val api by lazy {
        WiFiConfigApi(AppDependencies.getApiClient())
    }

    /**
     * Asks the cloud for the server the device [deviceModel] must join once on Wi-Fi (getDevConnUrl); the answer
     * comes back to the page as message 1 (see [handleResult]).
     */
    fun requestNetConfig(deviceModel: String) {
        showDialog()
        addDisposable(
            api.getNetConfigInfo(deviceModel)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(RefreshDevicesAction(this))
                .subscribe(NetConfigInfoConsumer<GetNetConfigInfoResponse>(this, deviceModel), ErrorConsumer<Throwable>(this))
        )
    }

    /** Hands a result to the page: [code] 1 = the set-up info of the device model [model]. */
    fun handleResult(code: Int, model: String, response: Any?) {
        showMessage(code, model, data = response)
    }

    companion object {
        fun reportError(viewModel: SelectDeviceViewModel, e: Throwable) {
            viewModel.handleError(e)
        }
    }
}
