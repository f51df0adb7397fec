/*
 * Reply to getDeviceDetailStatus: connection, status and battery numbers plus network ssid and
 * rssi.
 */
package com.nortevik.network.cloud.thermostat

data class GetDeviceDetailResponse(val connectStatus : Int,val status : Int,val battery : Int,val networkSsid : String,val networkRssi : Int)
