/*
 * Wraps each device cloud call in a common Request envelope built from the caller's CloudContext
 * and payload. It sends that envelope through the injected service and maps the reply through a
 * ResponseMapper created from the same envelope. Every method subscribes on the IO scheduler, so
 * the network work runs off the caller's thread, and nothing is sent until a subscriber attaches.
 * Calls whose reply carries nothing the caller needs are exposed as Completable.
 */
package com.nortevik.network.cloud.device

import com.nortevik.cloud.common.CloudContext
import com.nortevik.cloud.common.Request
import com.network.rx.ResponseMapper

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

internal class RetrofitClientDeviceApi(private val service: RetrofitServiceDeviceApi) {

    /**
     * The same body instance goes to both the service and the ResponseMapper, so the mapper works
     * from the exact request that was sent.
     */
    fun addHub(data: AddHubRequest, context: CloudContext): Observable<AddHubResponse> {
        val body = Request(context, data)
        return service.addHub(body)
            .map(ResponseMapper(body))
            .subscribeOn(Schedulers.io())
    }

    fun addSubDevice(
        data: AddSubDeviceRequest,
        context: CloudContext
    ): Observable<AddSubDeviceResponse> {
        val body = Request(context, data)
        return service.addSubDevice(body)
            .map(ResponseMapper(body))
            .subscribeOn(Schedulers.io())
    }

    /**
     * The mapped reply is thrown away, so this completes on success, and any service or mapping
     * error surfaces as the Completable's error.
     */
    fun deleteDevice(data: DeleteDeviceRequest, context: CloudContext): Completable {
        val body = Request(context, data)
        return service.deleteDevice(body)
            .map(ResponseMapper(body))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }

    fun generateManagerCode(data: GenerateManagerCodeRequest, context: CloudContext): Observable<GenerateManagerCodeResponse> {
        val body = Request(context, data)
        return service.generateManagerCode(body)
            .map(ResponseMapper(body))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Takes Unit because this endpoint has no payload, and Unit still fills the envelope's data
     * slot.
     */
    fun getDeviceTypes(data: Unit, context: CloudContext): Observable<GetDeviceTypesResponse> {
        val body = Request(context, data)
        return service.getDeviceTypes(body)
            .map(ResponseMapper(body))
            .subscribeOn(Schedulers.io())
    }

    fun getHubBindingStatus(
        data: GetHubBindingStatusRequest,
        context: CloudContext
    ): Observable<GetHubBindingStatusResponse> {
        val body = Request(context, data)
        return service.getHubBindingStatus(body)
            .map(ResponseMapper(body))
            .subscribeOn(Schedulers.io())
    }

    fun getSubDeviceBindingStatus(
        data: GetSubDeviceBindingStatusRequest,
        context: CloudContext
    ): Observable<GetSubDeviceBindingStatusResponse> {
        val body = Request(context, data)
        return service.getSubDeviceBindingStatus(body)
            .map(ResponseMapper(body))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Follows the same discard-and-complete shape as deleteDevice.
     */
    fun testDevice(data: TestDevice, context: CloudContext): Completable {
        val body = Request(context, data)
        return service.testDevice(body)
            .map(ResponseMapper(body))
            .flatMapCompletable { Completable.complete() }
            .subscribeOn(Schedulers.io())
    }
}
