/*
 * Payload for getDeviceDetailStatus, naming a device by its id and model.
 */
package com.nortevik.network.cloud.thermostat

data class GetDeviceDetailRequest(val deviceId: String,val deviceModel : String)
