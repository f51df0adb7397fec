/*
 * Holds the payload sent by uploadConfigLog; deviceId and snCode may be null.
 */
package com.nortevik.network.cloud.wificonfig

data class UploadConfigLogRequest(
        val apartmentId: Int,
        val configTime: String,
        val configId: String,
        val configLog: String,
        val deviceId: String?,
        val snCode:String?
)
