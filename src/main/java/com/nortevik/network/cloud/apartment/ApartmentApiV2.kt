package com.nortevik.network.cloud.apartment

import core.network.api.ApiClient
import core.network.api.BaseApi
import lib.network.api.invoker.ApiInvoker as ApiDispatcher
import io.reactivex.Observable

class ApartmentApiV2(paramProvider: ApiClient) : BaseApi(paramProvider) {

    @Suppress("UNCHECKED_CAST")
    fun getUnitIndexPage(communityId: Int): Observable<GetUnitIndexPageResponse> {
        return ApiDispatcher.dispatch(METHOD_GET_UNIT_INDEX_PAGE, this, GetUnitIndexPageRequest(communityId)) as Observable<GetUnitIndexPageResponse>
    }

    companion object {
        const val METHOD_GET_UNIT_INDEX_PAGE = "getUnitIndexPage"
    }
}
