/*
 * Immutable value describing one device model: its label, sort weight and the image and tip
 * strings for each install state, all required and non-null; DeviceTypeDTO holds a list of these.
 */
package com.nortevik.network.cloud.device

data class DeviceModelInfo(
    val deviceModel: String, 
    val detectedType: String,
    val modelDisplay: String,
    val modelSortWeight: Int,
    val installModelOfflineImg: String,
    val installModelOnlineImg: String,
    val installModelNotInstalledImg: String,
    val installModelPowerSupplyImg: String,
    val installModelIllustration: String,
    val addDeviceTips: String,
)
