/*
 * Version-two client for the unit index page only: same steps as the first client, but it calls
 * RetrofitServiceApartmentApiV2.
 */
package com.nortevik.network.cloud.apartment

import com.nortevik.cloud.common.CloudContext
import com.nortevik.cloud.common.Request

import com.network.rx.ResponseMapper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class RetrofitClientApartmentApiV2(
    private val service: RetrofitServiceApartmentApiV2
) {

    fun getUnitIndexPage(
        data: GetUnitIndexPageRequest,
        context: CloudContext
    ): Observable<GetUnitIndexPageResponse> {
        // The mapper gets the same request the service was given.
        val request = Request(context, data)
        return service.getUnitIndexPage(request)
            .map(ResponseMapper(request))
            .subscribeOn(Schedulers.io())
    }


}
