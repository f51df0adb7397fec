/*
 * Sub-device binding status reply, shaped like the hub reply but with an added unit string.
 */
package com.nortevik.network.cloud.device

data class GetSubDeviceBindingStatusResponse(val deviceId:String,
    val deviceStatus:Int,
    val deviceName:String,
    val unit:String,
    val snCode:String,
    val deviceModel:String,
    val modelDisplay: String)
