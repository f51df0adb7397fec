package lib.ble.data.parser

/**
 * Turns the bytes of one received frame into the message type of a protocol. Returns null when the bytes are
 * not a message of that protocol (too short, ...).
 */
interface DataParser<T> {
    fun parse(src: ByteArray?): T?
}
