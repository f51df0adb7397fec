/*
 * Maps integer Wi-Fi authentication codes to named modes, with a fallback for unmatched codes.
 */
package com.nortevik.wificonfig.model

enum class WiFiAuth(val auth: Int) {
    /* * 1: WEP  * 2: WPA PSK  * 3: WPA2 PSK  * 4: WPA_WPA2 PSK*/
    AUTH_OPEN(0),
    AUTH_WEP(1),
    AUTH_WPA_PSK(2),
    AUTH_WPA2_PSK(3),
    AUTH_WPA_WPA2_PSK(4),
    AUTH_UNKNOWN(5);

    companion object {
        /**
         * Scans entries in declaration order, so fromAuth(3) gives AUTH_WPA2_PSK, while
         * fromAuth(9) falls back to AUTH_UNKNOWN.
         */
        fun fromAuth(auth: Int) = values().firstOrNull { it.auth == auth } ?: AUTH_UNKNOWN
    }
}
