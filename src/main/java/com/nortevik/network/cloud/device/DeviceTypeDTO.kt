/*
 * Groups a list of device models under one type, with the type's own label and sort weight.
 */
package com.nortevik.network.cloud.device

data class DeviceTypeDTO(
    val deviceType: String, 
    val deviceModelInfoList: List<DeviceModelInfo>,
    val typeDisplay: String,
    val typeSortWeight: Int,
)
