/*
 * Pairs a method name with typed data; PassRequest carries it under a cid.
 */
package com.nortevik.cloud.common

data class PassPayload<T>(
    val method: String,
    val data: T
)
