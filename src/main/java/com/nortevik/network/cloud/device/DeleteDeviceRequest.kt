/*
 * Request body that identifies the device to delete by its id and model.
 */
package com.nortevik.network.cloud.device

data class DeleteDeviceRequest(
    val deviceId: String,
    val deviceModel: String
)
