/*
 * Describes a device's network state; only deviceModel and battery are non-null, so readers must
 * null-check every other field.
 */
package com.nortevik.network.cloud.wificonfig

data class NetworkInfo(
    val deviceModel: String,
    val networkType: String?,
    val battery: Int,
    val networkId: String?,
    val networkAct: String?,
    val networkBand: String?,
    val networkRssi: Int?,
    val networkQuality: Int?,
    val deviceName: String?,
    val connectStatus: Int?,
    val status: String?,
    val deviceImg: String?
)
