package lib.ble.model

import no.nordicsemi.android.ble.data.Data

/**
 * One frame to the device. Layout (the device's frames have the same):
 *
 * `[0xA5][flag][sequence][length lo][length hi][checksum][version][opCode lo][opCode hi][status 0][payload]`
 *
 * - flag: bits 0-4 the frame type ([type]), 0x20 = the receiver must answer / acknowledge ([needResponse]),
 *   0x40 = this frame is an acknowledgement ([isAck]);
 * - length = frame length - 6 (4 + payload bytes);
 * - checksum: chosen so that the sum of all bytes of the frame % 256 == 0xFF;
 * - payload: already encrypted by the caller.
 */
class BleCommand private constructor(
    val needResponse: Boolean,
    val isAck: Boolean,
    val type: Int,
    val version: Int,
    val sequenceId: Int,
    val opCode: Int,
    val payload: ByteArray?
) {

    val flag: Int
        get() = (type and TYPE_MASK) or
                (if (needResponse) FLAG_NEED_RESPONSE else 0) or
                (if (isAck) FLAG_ACK else 0)

    fun toBytes(): ByteArray {
        val body = payload ?: ByteArray(0)
        val length = 4 + body.size
        val frame = ByteArray(HEADER_LENGTH + length)
        frame[0] = HEADER.toByte()
        frame[1] = flag.toByte()
        frame[2] = sequenceId.toByte()
        frame[3] = (length and 0xFF).toByte()
        frame[4] = (length shr 8 and 0xFF).toByte()
        frame[6] = version.toByte()
        frame[7] = (opCode and 0xFF).toByte()
        frame[8] = (opCode shr 8 and 0xFF).toByte()
        frame[9] = 0
        System.arraycopy(body, 0, frame, 10, body.size)
        var sum = 0
        for (b in frame) {
            sum += b.toInt() and 0xFF
        }
        frame[5] = ((0xFF - sum) and 0xFF).toByte()
        return frame
    }

    fun toData(): Data = Data(toBytes())

    class Builder {
        var needResponse = false
        var isAck = false
        var type = 0
        var version = 0
        var sequenceId = 0
        var opCode = 0
        var payload: ByteArray? = null

        /** [needResponse] under the name of the config-command callers. */
        var needAck: Boolean
            get() = needResponse
            set(value) {
                needResponse = value
            }

        /** [type] under the name of the config-command callers. */
        var protocolVersion: Int
            get() = type
            set(value) {
                type = value
            }

        /** [version] under the name of the config-command callers. */
        var businessVersion: Int
            get() = version
            set(value) {
                version = value
            }

        /** [sequenceId] under the name of the config-command callers. */
        var sequence: Int
            get() = sequenceId
            set(value) {
                sequenceId = value
            }

        fun build(): BleCommand = BleCommand(needResponse, isAck, type, version, sequenceId, opCode, payload)
    }

    companion object {
        const val HEADER = 0xA5
        const val HEADER_LENGTH = 6
        const val TYPE_MASK = 0x1F
        const val FLAG_NEED_RESPONSE = 0x20
        const val FLAG_ACK = 0x40
    }
}
