package com.nortevik.network.cloud.device

import lib.network.api.ApiClient
import lib.network.api.BaseApi
import lib.network.api.invoker.ApiInvoker

import o.b.f

class DeviceApiV2(paramProvider: ApiClient) : BaseApi(paramProvider) {
    fun getDeviceTypes(): f<GetDeviceTypesResponse> {
        return ApiInvoker.request(METHOD_GET_DEVICE_TYPES, this, Unit) as f<GetDeviceTypesResponse>
    }

    companion object {
        const val METHOD_GET_DEVICE_TYPES = "getDeviceTypes"
    }
}
