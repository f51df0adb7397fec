/*
 * Request payload; only apartmentId and configId are non-null, and either device identifier may be
 * null.
 */
package com.nortevik.network.cloud.wificonfig

data class ConfigStateRequest(
    val apartmentId: Int,
    val deviceId: String?,
    val snCode: String?,
    val configId: String
)
