package com.nortevik.network.cloud.apartment

import core.network.api.ApiClient
import core.network.api.BaseApi
import core.network.api.dispatch.ApiDispatcher
import o.b.f

class ApartmentApiV2(paramProvider: ApiClient) : BaseApi(paramProvider) {

    @Suppress("UNCHECKED_CAST")
    fun getUnitIndexPage(communityId: Int): f<GetUnitIndexPageResponse?> {
        return ApiDispatcher.dispatch(METHOD_GET_UNIT_INDEX_PAGE, this, GetUnitIndexPageRequest(communityId)) as f<GetUnitIndexPageResponse?>
    }

    companion object {
        const val METHOD_GET_UNIT_INDEX_PAGE = "getUnitIndexPage"
    }
}
