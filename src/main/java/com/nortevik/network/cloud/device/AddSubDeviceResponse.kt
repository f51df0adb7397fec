/*
 * Response to adding a sub-device, giving the new device's id and model.
 */
package com.nortevik.network.cloud.device

data class AddSubDeviceResponse(
        val deviceId: String,
        val deviceModel: String
)
