/*
 * Request payload for a sub-device's binding status, where the model may be null.
 */
package com.nortevik.network.cloud.device

data class GetSubDeviceBindingStatusRequest(val locationId: Int, val deviceId: String, val deviceModel: String?)
