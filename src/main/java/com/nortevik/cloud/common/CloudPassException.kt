/*
 * Mirrors CloudException for PassRequest and PassResponse: the request may be null and the cause
 * is optional.
 */
package com.nortevik.cloud.common

class CloudPassException constructor(
    val request: PassRequest<*>?,
    val response: PassResponse<*>,
    e: Throwable?
) : Exception("Request: $request\r\nResponse: $response", e)
