/*
 * Response to adding a hub, giving the new device's id and model.
 */
package com.nortevik.network.cloud.device

data class AddHubResponse(
        val deviceId: String,
        val deviceModel: String
)
