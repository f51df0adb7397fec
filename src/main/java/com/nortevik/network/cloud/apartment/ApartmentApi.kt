package com.nortevik.network.cloud.apartment

import core.network.api.ApiClient
import core.network.api.BaseApi
import core.network.api.dispatch.ApiDispatcher
import o.b.f
import p.j

class ApartmentApi(paramProvider: ApiClient) : BaseApi(paramProvider) {

    @Suppress("UNCHECKED_CAST")
    fun getCommunities(): f<GetCommunitiesResponse?> {
        return ApiDispatcher.dispatch(METHOD_GET_COMMUNITIES, this, j.a) as f<GetCommunitiesResponse?>
    }

    @Suppress("UNCHECKED_CAST")
    fun getApartments(
            communityId: Int,
            filter: String,
            pageNo: Int,
            pageSize: Int
    ): f<GetApartmentsResponse?> {
        return ApiDispatcher.dispatch(
                METHOD_GET_APARTMENTS,
                this,
                GetApartmentsRequest(communityId, filter, pageNo, pageSize)
        ) as f<GetApartmentsResponse?>
    }

    @Suppress("UNCHECKED_CAST")
    fun searchApartments(
            communityId: Int,
            query: String,
            filter: String
    ): f<GetApartmentsResponse?> {
        return ApiDispatcher.dispatch(
                METHOD_SEARCH_APARTMENTS,
                this,
                SearchApartmentsRequest(communityId, query, filter)
        ) as f<GetApartmentsResponse?>
    }

    @Suppress("UNCHECKED_CAST")
    fun getUnitIndexPage(communityId: Int): f<GetUnitIndexPageResponse?> {
        return ApiDispatcher.dispatch(
                METHOD_GET_UNIT_INDEX_PAGE,
                this,
                GetUnitIndexPageRequest(communityId)
        ) as f<GetUnitIndexPageResponse?>
    }

    companion object {
        const val METHOD_GET_COMMUNITIES = "getCommunities"
        const val METHOD_GET_APARTMENTS = "getApartments"
        const val METHOD_SEARCH_APARTMENTS = "searchApartments"
        const val METHOD_GET_UNIT_INDEX_PAGE = "getUnitIndexPage"
    }
}
