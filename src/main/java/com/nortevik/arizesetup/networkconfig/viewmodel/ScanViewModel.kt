/*
 * Loads network information for one device from the Wi-Fi configuration API and publishes it
 * through networkInfo. Callers set sn, or serialNumber, which reads and writes the same field,
 * before calling checkSignal. A loading dialog covers the request, and the subscription is handed
 * to BaseViewModel for disposal.
 */
package com.nortevik.arizesetup.networkconfig.viewmodel

import androidx.lifecycle.MutableLiveData
import app.core.session.AppDependencies
import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.network.cloud.wificonfig.NetworkInfo
import com.nortevik.network.cloud.wificonfig.WiFiConfigApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class ScanViewModel : BaseViewModel() {
    /**
     * Built on first use, so the API client is looked up only when checkSignal first runs.
     */
    private val api: WiFiConfigApi by lazy {
        WiFiConfigApi(AppDependencies.apiClient)
    }

    val networkInfo = MutableLiveData<NetworkInfo>()
    /**
     * Empty until set; checkSignal sends whatever value it holds at call time.
     */
    var sn = ""

    fun checkSignal() {
        showLoadingDialog()
        api.checkDeviceSignal(sn)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                // doFinally runs after both success and error, so the dialog is dismissed either
                // way.
                dismissDialog()
            }
            .subscribe(
                { result ->
                    networkInfo.setValue(result)
                },
                {
                    handleError(it)
                }
            )
            .addTo()
    }

    /** The serial number read or typed in (the same value as [sn]). */
    var serialNumber: String
        get() = sn
        set(value) {
            sn = value
        }

    private fun showLoadingDialog() = showDialog()

    /** Keeps the subscription until the view model is cleared. */
    private fun Disposable.addTo() = addDisposable(this)
}
