/*
 * Holds an error code and its text from a configuration reply.
 */
package com.nortevik.wificonfig.model

data class WiFiConfigResponse(
    val err: Int,
    val description: String
)
