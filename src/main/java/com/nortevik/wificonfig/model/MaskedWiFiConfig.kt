/*
 * Carries an SSID, the pswMd5 and pswMask strings, and a manualInputSsid flag.
 */
package com.nortevik.wificonfig.model

data class MaskedWiFiConfig(val ssid: String, val pswMd5: String, val pswMask: String, val manualInputSsid: Boolean)
