package com.nortevik.network.cloud.wificonfig

/**
 * The WiFiConfigRequest class is the request for API to config WiFi for device.
 */
data class WiFiConfigRequest(val apartmentId: Int, val deviceId: String, val deviceModel: String, val configId: String,
                             val ssid: String, val pwd: String, val chan: Int, val auth: Int)
