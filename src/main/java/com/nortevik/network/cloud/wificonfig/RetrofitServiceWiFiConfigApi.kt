/*
 * Declares the Retrofit HTTP contract for WiFi configuration. Each method POSTs its Request as the
 * body to a path under /securityInstall/v1 and returns a Single of the typed Response, which
 * RetrofitClientWiFiConfigApi then maps. The paths start with a slash, so Retrofit resolves them
 * against the host root of the base URL and drops any path part of it.
 */
package com.nortevik.network.cloud.wificonfig

import com.nortevik.cloud.common.Request
import com.nortevik.cloud.common.Response

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.POST

interface RetrofitServiceWiFiConfigApi {
    @POST("/securityInstall/v1/checkDeviceSignal")
    fun checkDeviceSignal(@Body request: Request<NetworkInfoRequest>): Single<Response<NetworkInfo>>

    /**
     * Response of Unit marks a reply whose payload callers do not use; uploadConfigLog works the
     * same way.
     */
    @POST("/securityInstall/v1/deviceConfigMode")
    fun deviceConfigMode(@Body request: Request<EnterConfigModeRequest>): Single<Response<Unit>>

    @POST("/securityInstall/v1/getConfigState")
    fun getConfigState(@Body request: Request<ConfigStateRequest>): Single<Response<ConfigStateResponse>>

    @POST("/securityInstall/v1/getDevConnUrl")
    fun getDevConnUrl(@Body request: Request<GetNetConfigInfoRequest>): Single<Response<GetNetConfigInfoResponse>>

    @POST("/securityInstall/v1/getHubNetworkStatus")
    fun getHubNetworkStatus(@Body request: Request<NetworkInfoRequest>): Single<Response<NetworkInfo>>

    @POST("/securityInstall/v1/getWifiList")
    fun getWifiList(@Body request: Request<WiFiListRequest>): Single<Response<WiFiListResponse>>

    @POST("/securityInstall/v1/setDeviceWifi")
    fun setDeviceWifi(@Body request: Request<WiFiConfigRequest>): Single<Response<EmptyData>>

    @POST("/securityInstall/v1/uploadConfigLog")
    fun uploadConfigLog(@Body request: Request<UploadConfigLogRequest>): Single<Response<Unit>>
}
