/*
 * Wraps device-related cloud calls. Each method packs its arguments into a request object and
 * passes ApiInvoker.call three things: the matching method-name constant from the companion, this
 * API instance and that request. The declared return type picks what the call yields: a typed
 * Observable, or a Completable for deleteDevice and testDevice. No method keeps state.
 */
package com.nortevik.network.cloud.device

import core.network.api.ApiClient
import core.network.api.BaseApi
import lib.network.api.invoker.ApiInvoker

import io.reactivex.Completable
import io.reactivex.Observable

class DeviceApi(paramProvider: ApiClient) : BaseApi(paramProvider) {

    /**
     * A null deviceModel is forwarded unchanged, in the same argument order.
     */
    fun getSubDeviceBindingStatus(locationId: Int, deviceId: String, deviceModel: String?): Observable<GetSubDeviceBindingStatusResponse> {
        return ApiInvoker.call(METHOD_GET_SUB_DEVICE_BINDING_STATUS, this, GetSubDeviceBindingStatusRequest(
            locationId, deviceId, deviceModel
        ))
    }

    /**
     * Both snCode and deviceId may be null and are passed through as given; only deviceModel is
     * required.
     */
    fun addHub(locationId: Int, snCode: String?, deviceId: String?, deviceModel: String): Observable<AddHubResponse> {
        return ApiInvoker.call(METHOD_ADD_HUB, this, AddHubRequest(locationId, snCode, deviceId, deviceModel))
    }

    fun addSubDevice(locationId: Int, snCode: String, hubId: String, deviceModel: String): Observable<AddSubDeviceResponse> {
        return ApiInvoker.call(METHOD_ADD_SUB_DEVICE, this, AddSubDeviceRequest(locationId, snCode, hubId, deviceModel))
    }

    /**
     * deviceId comes before locationId here, unlike the other calls that take a locationId; the
     * request keeps this order.
     */
    fun getHubBindingStatus(deviceId: String, locationId: Int): Observable<GetHubBindingStatusResponse> {
        return ApiInvoker.call(METHOD_GET_HUB_BINDING_STATUS, this, GetHubBindingStatusRequest(deviceId, locationId))
    }

    fun deleteDevice(deviceId: String, deviceModel: String): Completable {
        return ApiInvoker.call(METHOD_DELETE_DEVICE, this, DeleteDeviceRequest(deviceId, deviceModel))
    }

    fun testDevice(deviceId: String): Completable {
        return ApiInvoker.call(METHOD_GET_TEST_DEVICE, this, TestDevice(deviceId))
    }

    /**
     * Unit is sent as the request, so this call carries no parameters.
     */
    fun getDeviceTypes(): Observable<GetDeviceTypesResponse> {
        return ApiInvoker.call(METHOD_GET_DEVICE_TYPES, this, Unit)
    }

    fun generateManagerCode(deviceId: String, code: String): Observable<GenerateManagerCodeResponse> {
        // The create-user type is fixed at 3 on every call; only deviceId and code come from the
        // caller.
        val createUserType: Byte = 3

        return ApiInvoker.call(METHOD_GENERATE_MANAGER_CODE, this, GenerateManagerCodeRequest(
            deviceId, createUserType, code
        ))
    }

    companion object {
        const val METHOD_GET_SUB_DEVICE_BINDING_STATUS = "getSubDeviceBindingStatus"
        const val METHOD_ADD_HUB = "addHub"
        const val METHOD_ADD_SUB_DEVICE = "addSubDevice"
        const val METHOD_GET_HUB_BINDING_STATUS = "getHubBindingStatus"
        const val METHOD_DELETE_DEVICE = "deleteDevice"
        const val METHOD_GET_TEST_DEVICE = "testDevice"
        const val METHOD_GET_DEVICE_TYPES = "getDeviceTypes"
        const val METHOD_GENERATE_MANAGER_CODE = "generateManagerCode"
    }
}
