package com.network.rx

import com.nortevik.cloud.common.CloudException
import com.nortevik.cloud.common.Request
import com.nortevik.cloud.common.Response
import com.nortevik.network.cloud.CloudErrorCode
import io.reactivex.functions.Function

/**
 * Unwraps the cloud's reply to [request]: its `result` when `code` is 0, a [CloudException] otherwise.
 * A reply without a result (calls that return nothing) gives [Unit], as Rx streams carry no null.
 */
class ResponseMapper<T>(private val request: Request<*>) : Function<Response<T>, T> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(response: Response<T>): T {
        if (response.code != CloudErrorCode.SUCCESS.code) {
            throw CloudException(request, response, null)
        }
        return response.result ?: Unit as T
    }
}
