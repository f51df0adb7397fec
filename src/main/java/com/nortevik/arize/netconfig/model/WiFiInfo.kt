/*
 * Holds one network's ssid, pwd, chan, rssi and auth as immutable values.
 */
package com.nortevik.arize.netconfig.model

data class WiFiInfo(val ssid: String, val pwd: String, val chan: Int, val rssi: Int, val auth: Int)
