/*
 * Maps an Int to the first OpCode with that code, or null if none matches.
 */
@file:JvmName("OpCodeKt")

package com.nortevik.wificonfig.model

fun Int.toOpCode(): OpCode? {
    return OpCode.values().find { it.code == this }
}
