/*
 * Immutable snapshot of a device's identity, firmware and network pairing state, all held as
 * strings except the integer status.
 */
package com.nortevik.arize.netconfig.model

data class DeviceNetworkStatusInfo constructor(
        val firmVersion: String, // 固件版本
        val deviceType: String, //设备主型号
        val cid: String,        //设备唯一标志
        val networkStatus: Int, //网络状态
        val accountId: String,    //当前配网账号id
        val deviceMac: String,    //主机MAC地址
        val deviceRegion: String    //当前配网的区域
)
