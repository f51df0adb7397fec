/*
 * Wraps a Request and its Response in an exception whose message prints both on separate
 * CRLF-joined lines, keeping any cause.
 */
package com.nortevik.cloud.common

class CloudException constructor(val request: Request<*>?, val response: Response<*>, e: Throwable?) : Exception("Request: $request\r\nResponse: $response", e)
