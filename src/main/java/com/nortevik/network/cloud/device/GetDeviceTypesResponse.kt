package com.nortevik.network.cloud.device

/**
 * Carries the device types as a list of DeviceTypeDTO entries together with a version string.
 */
data class GetDeviceTypesResponse(val deviceTypeDTOs: List<DeviceTypeDTO>, val version: String)
