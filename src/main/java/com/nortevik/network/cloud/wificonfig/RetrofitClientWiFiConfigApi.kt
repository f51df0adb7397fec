/*
 * Exposes the WiFi configuration cloud endpoints to callers as RxJava Single and Completable
 * values. Each method puts its payload and the caller's CloudContext into one Request and sends it
 * through the matching RetrofitServiceWiFiConfigApi call. It then maps the Response with a
 * ResponseMapper built from that same Request, so the mapper works with what was sent. Every call
 * subscribes on the IO scheduler, so the network work runs off the subscribing thread.
 */
package com.nortevik.network.cloud.wificonfig

import com.network.rx.ResponseMapper
import com.nortevik.cloud.common.CloudContext
import com.nortevik.cloud.common.Request

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * The service is the only state this class holds, and every method uses it.
 */
class RetrofitClientWiFiConfigApi(val service: RetrofitServiceWiFiConfigApi) {

    fun checkDeviceSignal(data: NetworkInfoRequest, context: CloudContext):
            Single<NetworkInfo> {
        val r = Request(context, data)
        return service.checkDeviceSignal(r).map(ResponseMapper(r)).subscribeOn(Schedulers.io())
    }

    fun deviceConfigMode(data: EnterConfigModeRequest, context: CloudContext): Completable {
        val r = Request(context, data)
        // The response carries no payload, so it only signals completion
        return service.deviceConfigMode(r)
            .map(ResponseMapper(r)).flatMapCompletable { Completable.complete() }.subscribeOn(Schedulers.io())
    }


    fun getConfigState(data: ConfigStateRequest, context: CloudContext):
            Single<ConfigStateResponse> {
        val r = Request(context, data)
        return service.getConfigState(r).map(ResponseMapper(r)).subscribeOn(Schedulers.io())
    }

    fun getDevConnUrl(data: GetNetConfigInfoRequest, context: CloudContext): Single<GetNetConfigInfoResponse> {
        val r = Request(context, data)
        return service.getDevConnUrl(r).map(ResponseMapper(r)).subscribeOn(Schedulers.io())
    }

    fun getHubNetworkStatus(data: NetworkInfoRequest, context: CloudContext): Single<NetworkInfo> {
        val r = Request(context, data)
        return service.getHubNetworkStatus(r).map(ResponseMapper(r)).subscribeOn(Schedulers.io())
    }

    fun getWifiList(data: WiFiListRequest, context: CloudContext): Single<WiFiListResponse> {
        val r = Request(context, data)
        return service.getWifiList(r).map(ResponseMapper(r)).subscribeOn(Schedulers.io())
    }

    /**
     * This keeps a Single of EmptyData rather than a Completable, so subscribers still receive a
     * value on success.
     */
    fun setDeviceWifi(data: WiFiConfigRequest, context: CloudContext): Single<EmptyData> {
        val r = Request(context, data)
        return service.setDeviceWifi(r).map(ResponseMapper(r)).subscribeOn(Schedulers.io())
    }

    /**
     * As in deviceConfigMode, the mapped value is dropped, and only completion or an error reaches
     * the subscriber.
     */
    fun uploadConfigLog(data: UploadConfigLogRequest, context: CloudContext): Completable {
        val r = Request(context, data)
        return service.uploadConfigLog(r).map(ResponseMapper(r)).flatMapCompletable { Completable.complete() }.subscribeOn(Schedulers.io())
    }
}
