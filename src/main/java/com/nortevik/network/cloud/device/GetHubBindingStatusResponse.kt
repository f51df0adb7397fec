/*
 * Hub binding status reply: a numeric status with name, serial and model text.
 */
package com.nortevik.network.cloud.device

data class GetHubBindingStatusResponse(
    val deviceId: String,
    val deviceStatus: Int,
    val deviceName: String,
    val snCode: String,
    val deviceModel: String,
    val modelDisplay: String,
)
