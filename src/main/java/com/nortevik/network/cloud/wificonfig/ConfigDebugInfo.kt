/*
 * Holds optional diagnostic values; every field is nullable, so any may be absent.
 */
package com.nortevik.network.cloud.wificonfig

data class ConfigDebugInfo(
    val ip: String?,
    val routerMac: String?,
    val routerRssi: Int?,
    val serverIp: String?
)
