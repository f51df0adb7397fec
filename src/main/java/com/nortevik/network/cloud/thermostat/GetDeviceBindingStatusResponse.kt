/*
 * Reply to getDeviceBindingStatus: a numeric status plus the display model and name.
 */
package com.nortevik.network.cloud.thermostat

data class GetDeviceBindingStatusResponse(val deviceStatus: Int, val modelDisplay: String, val deviceName: String)
