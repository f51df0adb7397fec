package com.nortevik.network.cloud.apartment

import core.network.api.ApiClient
import core.network.api.BaseApi
import lib.network.api.invoker.ApiInvoker as ApiDispatcher
import io.reactivex.Observable

class ApartmentApi(paramProvider: ApiClient) : BaseApi(paramProvider) {

    @Suppress("UNCHECKED_CAST")
    fun getCommunities(): Observable<GetCommunitiesResponse> {
        return ApiDispatcher.dispatch(METHOD_GET_COMMUNITIES, this, Unit) as Observable<GetCommunitiesResponse>
    }

    @Suppress("UNCHECKED_CAST")
    fun getApartments(
            communityId: Int,
            filter: String,
            pageNo: Int,
            pageSize: Int
    ): Observable<GetApartmentsResponse> {
        return ApiDispatcher.dispatch(
                METHOD_GET_APARTMENTS,
                this,
                GetApartmentsRequest(communityId, filter, pageSize, pageNo)
        ) as Observable<GetApartmentsResponse>
    }

    @Suppress("UNCHECKED_CAST")
    fun searchApartments(
            communityId: Int,
            query: String,
            filter: String
    ): Observable<GetApartmentsResponse> {
        return ApiDispatcher.dispatch(
                METHOD_SEARCH_APARTMENTS,
                this,
                SearchApartmentsRequest(communityId, query, filter)
        ) as Observable<GetApartmentsResponse>
    }

    @Suppress("UNCHECKED_CAST")
    fun getUnitIndexPage(communityId: Int): Observable<GetUnitIndexPageResponse> {
        return ApiDispatcher.dispatch(
                METHOD_GET_UNIT_INDEX_PAGE,
                this,
                GetUnitIndexPageRequest(communityId)
        ) as Observable<GetUnitIndexPageResponse>
    }

    companion object {
        const val METHOD_GET_COMMUNITIES = "getCommunities"
        const val METHOD_GET_APARTMENTS = "getApartments"
        const val METHOD_SEARCH_APARTMENTS = "searchApartments"
        const val METHOD_GET_UNIT_INDEX_PAGE = "getUnitIndexPage"
    }
}
