/*
 * Exposes only getDeviceTypes, sending the same method name and Unit body as DeviceApi, through
 * its own BaseApi built from the given ApiClient.
 */
package com.nortevik.network.cloud.device

import core.network.api.ApiClient
import core.network.api.BaseApi
import lib.network.api.invoker.ApiInvoker

import io.reactivex.Observable

class DeviceApiV2(paramProvider: ApiClient) : BaseApi(paramProvider) {
    fun getDeviceTypes(): Observable<GetDeviceTypesResponse> {
        return ApiInvoker.call(METHOD_GET_DEVICE_TYPES, this, Unit)
    }

    companion object {
        const val METHOD_GET_DEVICE_TYPES = "getDeviceTypes"
    }
}
