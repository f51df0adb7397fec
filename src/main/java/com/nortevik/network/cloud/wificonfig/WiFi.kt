/*
 * Holds one WiFi network's ssid, pwd, chan, rssi and auth values.
 */
package com.nortevik.network.cloud.wificonfig

data class WiFi(
        val ssid: String,
        val pwd: String,
        val chan: Int,
        val rssi: Int,
        val auth: Int
)
