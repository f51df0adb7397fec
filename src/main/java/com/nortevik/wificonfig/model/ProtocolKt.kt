/*
 * Protocol constants plus header helpers.
 */
@file:JvmName("ProtocolKt")

package com.nortevik.wificonfig.model

const val PROTOCOL_VERSION = 0x01
const val SRV_TYPE_UNKNOWN = 0x00
const val SRV_TYPE_NORMAL = 0x01
const val SRV_TYPE_VERSION = 0xFF
/**
 * Compares only the low byte, so 0x1FF acts like 0xFF.
 */
fun ProtocolHeader.hasBusiness() = (serviceType and 0xFF).let { it != SRV_TYPE_UNKNOWN && it != SRV_TYPE_VERSION }
const val SRV_VERSION = 0x02
/**
 * Evaluates as (security shl 4) or version: security 1, version 2 gives 0x12.
 */
fun BusinessHeader.flag() = security shl 4 or version
const val STATUS_CODE_NORMAL = 0x00
const val STATUS_CODE_VERSION_ERROR = 0x1F
const val STATUS_CODE_OP_ERROR = 0x16
