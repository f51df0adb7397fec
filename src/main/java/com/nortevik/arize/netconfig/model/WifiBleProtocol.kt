/*
 * Defines top-level compile-time constants for a message minimum length and a protocol version.
 */
package com.nortevik.arize.netconfig.model

const val MESSAGE_MIN_LENGTH = 10
const val BLE_PROTOCOL_VERSION = 0xA5
