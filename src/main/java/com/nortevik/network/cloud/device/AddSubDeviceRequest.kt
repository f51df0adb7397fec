/*
 * Request body tying an snCode to a hubId and location, with every field non-null.
 */
package com.nortevik.network.cloud.device

data class AddSubDeviceRequest(
        val locationId: Int,
        val snCode: String,
        val hubId: String,
        val deviceModel: String
)
