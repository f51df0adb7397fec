/*
 * Describes one network entry: ssid and pwd strings, integer chan and rssi.
 */
package com.nortevik.wificonfig.model

data class Ssid(val ssid: String, val pwd: String, val chan: Int, val rssi: Int)
