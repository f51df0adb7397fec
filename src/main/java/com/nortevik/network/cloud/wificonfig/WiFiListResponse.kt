package com.nortevik.network.cloud.wificonfig

/**
 * The WiFiListResponse class is the response to the WiFiListRequest.
 */
data class WiFiListResponse(val wifiList: List<WiFi>)
