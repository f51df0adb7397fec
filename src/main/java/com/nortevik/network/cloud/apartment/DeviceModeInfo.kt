package com.nortevik.network.cloud.apartment

data class DeviceModeInfo(
    val deviceModel: String,//设备型号
    val deviceName: String,//设备名称
    val deviceImg: String,//设备图片
    val deviceType: String,//设备类型
    val modelDisplay: String,//设备其他名称
    var selected: Boolean
)
