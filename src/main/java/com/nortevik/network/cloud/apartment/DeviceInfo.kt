/*
 * Holds one device's identity, model, hub link, connection state, battery, status and display
 * strings, with field names kept as they stand.
 */
package com.nortevik.network.cloud.apartment

data class DeviceInfo(
        val deviceId: String,
        val deviceModel: String,
        val deviceName: String,
        val SNCode: String,
        val connectStatus: Int,
        val battery: Int,
        val status: String,
        val hubId: String,
        val deviceImg: String,
        val deviceType: String,
        val typeDisplay: String,
        val modelDisplay: String
)
