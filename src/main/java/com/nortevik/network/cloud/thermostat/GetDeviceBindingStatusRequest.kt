/*
 * Payload for getDeviceBindingStatus, naming the device, its model and the location.
 */
package com.nortevik.network.cloud.thermostat

data class GetDeviceBindingStatusRequest(val deviceId: String,val deviceModel : String,val locationId : Int)
