package common.util

object BindingAdapters {

    /**
     * The unsigned 16-bit value of two bytes in little-endian order ([low] first), as the BLE frames carry their
     * length and op code.
     */
    @JvmStatic
    fun bytesToShort(low: Byte, high: Byte): Int {
        return (low.toInt() and 0xFF) or ((high.toInt() and 0xFF) shl 8)
    }
}
