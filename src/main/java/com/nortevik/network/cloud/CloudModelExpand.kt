package com.nortevik.network.cloud

import com.nortevik.cloud.common.PassResponse
import com.nortevik.cloud.common.Response

val <T> Response<T>.errorCode: CloudErrorCode
    get() = CloudErrorCode.fromCode(code)

val <T> PassResponse<T>.errorCode: CloudErrorCode
    get() = CloudErrorCode.fromCode(code)


/*
 * The same codes as functions, for callers that ask with getErrorCode().
 */
@JvmName("errorCodeOf")
fun <T> Response<T>.getErrorCode(): CloudErrorCode = errorCode

@JvmName("errorCodeOf")
fun <T> PassResponse<T>.getErrorCode(): CloudErrorCode = errorCode
