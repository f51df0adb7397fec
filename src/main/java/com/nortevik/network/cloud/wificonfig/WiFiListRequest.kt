package com.nortevik.network.cloud.wificonfig

/**
 * The WiFiListRequest class is the request for API to get wifi list.
 */
data class WiFiListRequest(val deviceId: String)
