package com.nortevik.network.cloud.device

import lib.network.api.ApiClient
import lib.network.api.BaseApi
import lib.network.api.invoker.ApiInvoker

import o.b.a
import o.b.f

class DeviceApi(paramProvider: ApiClient) : BaseApi(paramProvider) {

    fun getSubDeviceBindingStatus(type: Int, deviceId: String, hubId: String?): f<GetSubDeviceBindingStatusResponse> {
        return ApiInvoker.request(METHOD_GET_SUB_DEVICE_BINDING_STATUS, this, GetSubDeviceBindingStatusRequest(
            type, deviceId, hubId
        )) as f<GetSubDeviceBindingStatusResponse>
    }

    fun addHub(hubId: Int, snNum: String?, nickName: String?, deviceModel: String): f<AddHubResponse> {
        return ApiInvoker.request(METHOD_ADD_HUB, this, AddHubRequest(hubId, snNum, nickName, deviceModel)) as f<AddHubResponse>
    }

    fun addSubDevice(type: Int, snCode: String, hubId: String, deviceModel: String): f<AddSubDeviceResponse> {
        return ApiInvoker.request(METHOD_ADD_SUB_DEVICE, this, AddSubDeviceRequest(type, snCode, hubId, deviceModel)) as f<AddSubDeviceResponse>
    }

    fun getHubBindingStatus(deviceId: String, type: Int): f<GetHubBindingStatusResponse> {
        return ApiInvoker.request(METHOD_GET_HUB_BINDING_STATUS, this, GetHubBindingStatusRequest(deviceId, type)) as f<GetHubBindingStatusResponse>
    }

    fun deleteDevice(deviceId: String, deviceModel: String): a {
        return ApiInvoker.request(METHOD_DELETE_DEVICE, this, DeleteDeviceRequest(deviceId, deviceModel)) as a
    }

    fun testDevice(deviceId: String): a {
        return ApiInvoker.request(METHOD_GET_TEST_DEVICE, this, TestDevice(deviceId)) as a
    }

    fun getDeviceTypes(): f<GetDeviceTypesResponse> {
        return ApiInvoker.request(METHOD_GET_DEVICE_TYPES, this, Unit) as f<GetDeviceTypesResponse>
    }

    fun generateManagerCode(deviceId: String, code: String): f<GenerateManagerCodeResponse> {
        val createUserType: Byte = 3

        return ApiInvoker.request(METHOD_GENERATE_MANAGER_CODE, this, GenerateManagerCodeRequest(
            deviceId, createUserType, code
        )) as f<GenerateManagerCodeResponse>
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
