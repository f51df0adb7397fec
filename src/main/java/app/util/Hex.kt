package app.util

import lib.ble.util.HexUtils

/** The bytes as hex digits, two lower-case digits a byte, no separators (for logs). */
fun ByteArray.toHex(): String = HexUtils.toHexString(this, false).lowercase()
