/*
 * Reply to addThermostat, giving the new device's id and model.
 */
package com.nortevik.network.cloud.thermostat

data class AddThermostatResponse(val deviceId : String,val deviceModel : String)
