/*
 * Second-version client for fetching device types. It uses the same envelope, ResponseMapper and
 * IO-scheduler chain as the first client, but it sends through the V2 service and returns the same
 * response type.
 */
package com.nortevik.network.cloud.device

import com.nortevik.cloud.common.CloudContext
import com.nortevik.cloud.common.Request
import com.network.rx.ResponseMapper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

internal class RetrofitClientDeviceApiV2(private val service: RetrofitServiceDeviceApiV2) {

    fun getDeviceTypes(data: Unit, context: CloudContext): Observable<GetDeviceTypesResponse> {
        val body = Request(context, data)
        return service.getDeviceTypes(body)
            .map(ResponseMapper(body))
            .subscribeOn(Schedulers.io())
    }
}
