/*
 * Payload for addThermostat: the target location id and the snCode.
 */
package com.nortevik.network.cloud.thermostat

data class AddThermostatRequest(val locationId : Int,val snCode : String)
