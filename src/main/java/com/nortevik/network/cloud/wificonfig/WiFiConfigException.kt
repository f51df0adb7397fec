/*
 * Wraps a ConfigStateResponse, shown in the message, with an optional cause.
 */
package com.nortevik.network.cloud.wificonfig

class WiFiConfigException(
    val response: ConfigStateResponse, throwable: Throwable?
) : Exception("Response: $response", throwable)
