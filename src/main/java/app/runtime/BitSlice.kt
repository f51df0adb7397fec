package app.runtime

/**
 * The bits [from] (inclusive) to [to] (exclusive) of this byte, counted from the least significant bit, as an
 * unsigned number: `flag.bitSlice(4, 8)` is the high nibble, `flag.bitSlice(0, 4)` the low one.
 */
fun Byte.bitSlice(from: Int, to: Int): Int {
    return ((toInt() and 0xFF) shr from) and ((1 shl (to - from)) - 1)
}
