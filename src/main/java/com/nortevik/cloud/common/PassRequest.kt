/*
 * Wraps a PassPayload with a cid; its generated toString appears in CloudPassException's message.
 */
package com.nortevik.cloud.common

data class PassRequest<T>(
    val cid: String,
    val payload: PassPayload<T>
)
