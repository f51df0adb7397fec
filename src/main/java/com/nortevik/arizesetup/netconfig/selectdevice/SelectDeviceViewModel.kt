package com.nortevik.arizesetup.netconfig.selectdevice

import com.nortevik.arizesetup.base.BaseViewModel
import com.nortevik.network.cloud.wificonfig.WiFiConfigApi
import app.core.session.AppDependencies

class SelectDeviceViewModel : BaseViewModel() {
    private val api by lazy {
        WiFiConfigApi(AppDependencies.getApiClient())
    }
}
