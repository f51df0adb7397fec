/*
 * Offers one call, getUnitIndexPage, under the same method name as ApartmentApi's, but fills
 * GetUnitIndexPageRequest with an apartment id instead of a community id.
 */
package com.nortevik.network.cloud.apartment

import core.network.api.ApiClient
import core.network.api.BaseApi
import lib.network.api.invoker.ApiInvoker
import io.reactivex.Observable

class ApartmentApiV2(paramProvider: ApiClient) : BaseApi(paramProvider) {

    fun getUnitIndexPage(apartmentId: Int): Observable<GetUnitIndexPageResponse> {
        return ApiInvoker.call(METHOD_GET_UNIT_INDEX_PAGE, this, GetUnitIndexPageRequest(apartmentId))
    }

    companion object {
        const val METHOD_GET_UNIT_INDEX_PAGE = "getUnitIndexPage"
    }
}
