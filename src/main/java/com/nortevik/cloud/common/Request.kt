/*
 * Pairs a CloudContext with a typed data payload of type T.
 */
package com.nortevik.cloud.common

data class Request<T>(
    val context: CloudContext,
    val data: T
)
