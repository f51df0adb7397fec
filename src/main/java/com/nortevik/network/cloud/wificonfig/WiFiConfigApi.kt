/*
 * Wraps the cloud calls used to provision a device's Wi-Fi. Every method builds a request object
 * from its arguments and passes it to ApiInvoker.call, together with a method-name constant from
 * the companion and this instance. Calls with no result body return Completable, and the rest
 * return a Single of a response type. No state is kept between calls.
 */
package com.nortevik.network.cloud.wificonfig

import core.network.api.ApiClient
import core.network.api.BaseApi
import lib.network.api.invoker.ApiInvoker

import io.reactivex.Completable
import io.reactivex.Single

class WiFiConfigApi(paramProvider: ApiClient) : BaseApi(paramProvider) {
    /**
     * Each value is passed as the first argument to ApiInvoker.call, so changing a string changes
     * the remote method requested. getNetConfigInfo is the caller of METHOD_GET_DEVICE_MQTT_URL.
     */
    companion object {
        const val CHECK_DEVICE_SIGNAL = "checkDeviceSignal"
        const val METHOD_GET_WIFI_LIST = "getWifiList"
        const val METHOD_GET_DEVICE_MQTT_URL = "getDevConnUrl"
        const val METHOD_CONFIG_DEVICE_WIFI = "setDeviceWifi"
        const val METHOD_UPLOAD_CONFIG_LOG = "uploadConfigLog"
        const val METHOD_GET_HUB_NETWORK_STATUS = "getHubNetworkStatus"
        const val METHOD_ENTER_CONFIG_MODE = "deviceConfigMode"
        const val METHOD_GET_CONFIG_STATE = "getConfigState"
    }

    /**
     * Uses the same NetworkInfoRequest and NetworkInfo types as getHubNetworkStatus; only the
     * method name differs.
     */
    fun checkDeviceSignal(snCode: String): Single<NetworkInfo> =
            ApiInvoker.call(CHECK_DEVICE_SIGNAL, this, NetworkInfoRequest(snCode))

    /**
     * The last three parameters reach WiFiConfigRequest in reverse order (pwd, chan, auth), so any
     * change to either signature must keep this mapping aligned.
     */
    fun configDeviceWifi(
        apartmentId: Int,
        deviceId: String,
        deviceModel: String,
        configId: String,
        ssid: String,
        auth: Int,
        chan: Int,
        pwd: String
    ): Single<EmptyData> = ApiInvoker.call(
        METHOD_CONFIG_DEVICE_WIFI,
        this,
        WiFiConfigRequest(
            apartmentId,
            deviceId,
            deviceModel,
            configId,
            ssid,
            pwd,
            chan,
            auth
        )
    )

    /**
     * mode is forwarded unchanged, and no range is checked here.
     */
    fun deviceConfigMode(
        apartmentId: Int, deviceId: String, mode: Int
    ): Completable = ApiInvoker.call(
        METHOD_ENTER_CONFIG_MODE,
        this,
        EnterConfigModeRequest(apartmentId, deviceId, mode)
    )


    /**
     * deviceId and snCode may be null and are passed through as given, without checking that
     * either is set.
     */
    fun getConfigState(
        apartmentId: Int, deviceId: String?, snCode: String?, configId: String
    ): Single<ConfigStateResponse> =
            ApiInvoker.call(METHOD_GET_CONFIG_STATE, this, ConfigStateRequest(apartmentId, deviceId, snCode, configId))

    fun getHubNetworkStatus(snCode: String): Single<NetworkInfo> =
            ApiInvoker.call(METHOD_GET_HUB_NETWORK_STATUS, this, NetworkInfoRequest(snCode))

    fun getNetConfigInfo(deviceModel: String): Single<GetNetConfigInfoResponse> =
            ApiInvoker.call(METHOD_GET_DEVICE_MQTT_URL, this, GetNetConfigInfoRequest(deviceModel))

    fun getWifiList(deviceId: String): Single<WiFiListResponse> =
            ApiInvoker.call(METHOD_GET_WIFI_LIST, this, WiFiListRequest(deviceId))

    /**
     * As in getConfigState, deviceId and snCode may be null. configTime is forwarded as a plain
     * string and is not parsed here.
     */
    fun uploadConfigLog(
        apartmentId: Int,
        configTime: String,
        configId: String,
        configLog: String,
        deviceId: String?,
        snCode: String?
    ): Completable =
            ApiInvoker.call(
                    METHOD_UPLOAD_CONFIG_LOG,
                    this,
                    UploadConfigLogRequest(apartmentId, configTime, configId, configLog, deviceId,snCode)
            )
}
