/*
 * Single-field payload carrying the snCode of the device whose signal is checked.
 */
package com.nortevik.network.cloud.device

data class CheckDeviceSignal(
    val snCode: String
)
