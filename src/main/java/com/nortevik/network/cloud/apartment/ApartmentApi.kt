/*
 * Wraps four remote calls about communities and apartments. Each method passes ApiInvoker.call a
 * method-name constant from the companion object, this BaseApi instance and a request object, then
 * returns the resulting Observable unchanged.
 */
package com.nortevik.network.cloud.apartment

import core.network.api.ApiClient
import core.network.api.BaseApi
import lib.network.api.invoker.ApiInvoker
import io.reactivex.Observable

class ApartmentApi(paramProvider: ApiClient) : BaseApi(paramProvider) {

    fun getCommunities(): Observable<GetCommunitiesResponse> {
        return ApiInvoker.call(METHOD_GET_COMMUNITIES, this, Unit)
    }

    fun getApartments(
            communityId: Int,
            filter: String,
            pageNo: Int,
            pageSize: Int
    ): Observable<GetApartmentsResponse> {
        // GetApartmentsRequest receives pageSize before pageNo, the reverse of this method's
        // parameter order, so check its declaration before reordering either list.
        return ApiInvoker.call(
                METHOD_GET_APARTMENTS,
                this,
                GetApartmentsRequest(communityId, filter, pageSize, pageNo)
        )
    }

    fun searchApartments(
            communityId: Int,
            query: String,
            filter: String
    ): Observable<GetApartmentsResponse> {
        return ApiInvoker.call(
                METHOD_SEARCH_APARTMENTS,
                this,
                SearchApartmentsRequest(communityId, query, filter)
        )
    }

    fun getUnitIndexPage(communityId: Int): Observable<GetUnitIndexPageResponse> {
        return ApiInvoker.call(
                METHOD_GET_UNIT_INDEX_PAGE,
                this,
                GetUnitIndexPageRequest(communityId)
        )
    }

    /**
     * Each string is the first argument to ApiInvoker.call in the matching method above, so
     * renaming one changes what that call sends.
     */
    companion object {
        const val METHOD_GET_COMMUNITIES = "getCommunities"
        const val METHOD_GET_APARTMENTS = "getApartments"
        const val METHOD_SEARCH_APARTMENTS = "searchApartments"
        const val METHOD_GET_UNIT_INDEX_PAGE = "getUnitIndexPage"
    }
}
