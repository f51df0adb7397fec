/*
 * Adds helpers that build a masked copy of a WiFi entry's password and look up a ConnectStep from
 * text.
 */
package com.nortevik.wificonfig.model

import com.nortevik.network.cloud.wificonfig.WiFi

import app.runtime.util.PasswordUtils

fun WiFi.mask(maskChannel: Boolean): MaskedWiFiConfig {
    return MaskedWiFiConfig(ssid, PasswordUtils.maskFirst(pwd), PasswordUtils.maskLast(pwd), maskChannel)
}

fun String.toConnectStep(): ConnectStep? {
    // The match is exact and case-sensitive, and it returns null when no description matches.
    return ConnectStep.values().find { it.description == this }
}
