package com.nortevik.network.cloud

import com.nortevik.cloud.common.PassResponse
import com.nortevik.cloud.common.Response

val <T> Response<T>.errorCode: CloudErrorCode
    get() = CloudErrorCode.fromCode(code)

val <T> PassResponse<T>.errorCode: CloudErrorCode
    get() = CloudErrorCode.fromCode(code)
