/*
 * Request payload whose three fields are all non-null; configType is a plain Int.
 */
package com.nortevik.network.cloud.wificonfig

data class EnterConfigModeRequest(
    val apartmentId: Int,
    val deviceId: String,
    val configType: Int
)
