package app.util

/** The bytes as hex digits, two lower-case digits a byte, no separators (for logs). */
fun ByteArray.toHex(): String {
    val builder = StringBuilder(size * 2)
    for (b in this) {
        builder.append(HEX_DIGITS[(b.toInt() shr 4) and 0x0F])
        builder.append(HEX_DIGITS[b.toInt() and 0x0F])
    }
    return builder.toString()
}

private val HEX_DIGITS = "0123456789abcdef".toCharArray()
