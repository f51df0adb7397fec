/*
 * Typed reply with a trace id, code, required message and nullable result.
 */
package com.nortevik.cloud.common

data class Response<T>(
    val traceId: String,
    val code: Int,
    val msg: String,
    val result: T?
)
