package lib.ble.util

object HexUtils {

    private val DIGITS = "0123456789ABCDEF".toCharArray()

    /** The bytes as upper-case hex, two digits a byte; [withSpace] puts a space between the bytes. */
    @JvmStatic
    fun toHexString(bytes: ByteArray?, withSpace: Boolean): String {
        if (bytes == null) {
            return ""
        }
        val builder = StringBuilder(bytes.size * 3)
        for ((index, b) in bytes.withIndex()) {
            if (withSpace && index > 0) {
                builder.append(' ')
            }
            val value = b.toInt() and 0xFF
            builder.append(DIGITS[value shr 4]).append(DIGITS[value and 0x0F])
        }
        return builder.toString()
    }
}
