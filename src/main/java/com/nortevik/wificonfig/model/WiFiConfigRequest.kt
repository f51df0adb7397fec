/*
 * Bundles a config id with the SSID, password and channel to apply.
 */
package com.nortevik.wificonfig.model

data class WiFiConfigRequest(
    val configId: String,
    val ssid: String,
    val pwd: String,
    val chan: Int
)
