/*
 * Response payload; every field, including the nested debugInfo object, is declared non-null.
 */
package com.nortevik.network.cloud.wificonfig

data class ConfigStateResponse(
    val configId: String,
    val step: String,
    val code: Int,
    val msg: String,
    val debugInfo: ConfigDebugInfo
)
