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
)
