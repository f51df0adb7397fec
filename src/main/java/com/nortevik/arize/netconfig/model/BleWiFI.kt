package com.nortevik.arize.netconfig.model

data class BleWiFI(
        val SSID: String,
        /**
         * 身份验证，WPA or WPA2等
         */
        val AUTH: Int,
        /**
         * 信号强度，接近0为强，接近100为弱
         */
        val RSSI: Int
) {
    /** The fields under the names the list callback reads (not serialized: no backing fields). */
    val ssid: String
        get() = SSID
    val auth: Int
        get() = AUTH
    val rssi: Int
        get() = RSSI
}
