/*
 * Runs each apartment service call through one pipeline. The caller's data and cloud context are
 * packed into a Request and sent through the service. Each reply is mapped by a ResponseMapper
 * built from that same request. Work is subscribed on the io scheduler, so callers choose their
 * own observe thread.
 */
package com.nortevik.network.cloud.apartment

import com.nortevik.cloud.common.CloudContext
import com.nortevik.cloud.common.Request

import com.network.rx.ResponseMapper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers


/**
 * Silences a static-analysis rule on how many functions a class may have.
 */
@Suppress("TooManyFunctions")
class RetrofitClientApartmentApi(
    private val service: RetrofitServiceApartmentApi
) {


    fun getApartments(
        data: GetApartmentsRequest,
        context: CloudContext
    ): Observable<GetApartmentsResponse> {
        // One Request object goes to both the service and the mapper, so the mapper works against
        // exactly what was sent.
        val request = Request(context, data)
        return service.getApartments(request)
            .map(ResponseMapper(request))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Takes Unit as data, so the request carries only the context.
     */
    fun getCommunities(
        data: Unit,
        context: CloudContext
    ): Observable<GetCommunitiesResponse> {
        val request = Request(context, data)
        return service.getCommunities(request)
            .map(ResponseMapper(request))
            .subscribeOn(Schedulers.io())
    }

    fun getUnitIndexPage(
        data: GetUnitIndexPageRequest,
        context: CloudContext
    ): Observable<GetUnitIndexPageResponse> {
        val request = Request(context, data)
        return service.getUnitIndexPage(request)
            .map(ResponseMapper(request))
            .subscribeOn(Schedulers.io())
    }

    /**
     * Returns the same response type as getApartments, so results from both calls can fill one
     * list.
     */
    fun searchApartments(
        data: SearchApartmentsRequest,
        context: CloudContext
    ): Observable<GetApartmentsResponse> {
        val request = Request(context, data)
        return service.searchApartments(request)
            .map(ResponseMapper(request))
            .subscribeOn(Schedulers.io())
    }

}
