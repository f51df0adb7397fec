/*
 * Request body for adding a hub; snCode and deviceId may be null, but deviceModel is required.
 */
package com.nortevik.network.cloud.device

data class AddHubRequest(
        val locationId: Int,
        val snCode: String?,
        val deviceId:String? ,
        val deviceModel: String
)
