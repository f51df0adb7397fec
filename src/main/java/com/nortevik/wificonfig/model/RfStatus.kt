/*
 * Holds nine status readings, two of them zigbee RSSI values, each as a plain string.
 */
package com.nortevik.wificonfig.model

data class RfStatus(
    val qspn: String,
    val cops: String,
    val creg: String,
    val csq: String,
    val cgreg: String,
    val zigbee_tx_rssi: String,
    val zigbee_rx_rssi: String,
    val qnwinfo: String,
    val qcsq: String
)
