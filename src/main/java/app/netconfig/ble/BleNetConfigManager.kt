/*
 * Sends commands to a BLE device and rebuilds the frames that come back. createCommand gives each
 * command the next sequence id and wraps it in a BleRequest. writeData writes the bytes to the
 * characteristic, split to the MTU, and logs them once written. readFrames runs while the callback
 * reports a connection. It reads 6-byte headers and then frame bodies from inputStream, checks
 * each frame and passes the good ones to every registered data callback.
 */
package app.netconfig.ble

import android.bluetooth.BluetoothDevice
import android.util.Log
import app.ble.message.WifiBleMessageParser
import com.nortevik.arize.netconfig.model.WifiBleMessage
import lib.ble.data.parser.DataParser
import lib.ble.manager.BaseBleManager
import lib.ble.manager.BaseBleManager.Callback
import lib.ble.model.BleCommand
import lib.ble.request.BaseRequest
import lib.ble.util.HexUtils
import no.nordicsemi.android.ble.WriteRequest
import no.nordicsemi.android.ble.callback.SuccessCallback
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.ExecutorService

class BleNetConfigManager : BaseBleManager() {

    val port = 41577

    /**
     * Lets code that holds only the callback reach the manager it belongs to.
     */
    inner class ManagerAdapter : Callback() {
        val manager: BleNetConfigManager
            get() = this@BleNetConfigManager
    }

    override fun writeData(data: no.nordicsemi.android.ble.data.Data): WriteRequest {
        val command = writeCharacteristic(characteristic, data)
        command.done(FrameLogger(data))
        // A command longer than the MTU would not fit in one write, so DefaultMtuSplitter cuts it
        // into MTU-sized chunks.
        command.split(no.nordicsemi.android.ble.data.DefaultMtuSplitter())
        return command
    }

    companion object {
        // 数据段长度字段为两个字节，包长度不会超过 0xFFFF + 6
        private const val MAX_FRAME_LENGTH = 0xFFFF + 6

        @JvmStatic
        fun readFrames(manager: BleNetConfigManager) =
            // 第1个字节： 头字节，必须是 = 0xA5
            // 第4~5字节： 数据段长度（包长度 - 6）
            // 所有字节校验和 % 256 必须 ==0xFF，且第10个字节必须为 0
            run {
                val header = ByteArray(6)
                // Reads block. The loop ends when the link drops, on a short header read, at end
                // of stream or on an IOException.
                frames@ while (manager.callback.connected) {
                    var ok = false
                    try {
                        if (manager.inputStream.read(header, 0, 6) < 6) break
                    } catch (e: IOException) {
                        e.printStackTrace()
                        break
                    }
                    // Format 18 reads bytes 3–4 as an unsigned little-endian 16-bit body length.
                    // For example, 0x0A, 0x00 gives 10 + 6 = 16 bytes, so 10 more bytes are read
                    // below.
                    val length: Int =
                        no.nordicsemi.android.ble.data.Data(header).getIntValue(18, 3)!!.toInt() + 6
                    // A frame under 10 bytes cannot hold byte 9, which the checksum rule reads.
                    // Its header is dropped and reading goes on with the next 6 bytes.
                    if (length < 10 || length > MAX_FRAME_LENGTH) {
                        continue
                    }
                    val frame = ByteBuffer.allocate(length)
                    frame.put(header)
                    for (i in 0 until length - 6) {
                        try {
                            val b = manager.inputStream.read()
                            if (b < 0) break@frames
                            frame.put(b.toByte())
                        } catch (e: IOException) {
                            e.printStackTrace()
                            break@frames
                        }
                    }
                    val bytes = frame.array()
                    if (bytes != null && bytes.size >= 6) {
                        // A frame is accepted only if it starts with 0xA5, bit 0x40 of byte 1 is
                        // clear and its declared length matches the bytes read.
                        if (bytes[0] == 0xA5.toByte() && (bytes[1].toInt() and 0x40) == 0 && (bytes[3].toInt() and 0xFF) + ((bytes[4].toInt() and 0xFF) shl 8) + 6 == bytes.size) {
                            var sum = 0
                            for (b in bytes) {
                                sum += b.toInt() and 0xFF
                            }
                            // For example, bytes that sum to 0x2FF pass and bytes that sum to
                            // 0x300 do not.
                            if (sum % 256 == 0xFF && bytes[9].toInt() == 0) {
                                ok = true
                            }
                        }
                        if (ok) {
                            // Each callback gets the frame with notify = true, which is what the
                            // request classes wait for before handling it.
                            for (callback in manager.dataCallbacks) {
                                callback.onReceive(bytes, ok)
                            }
                        } else {
                            Log.d(
                                "BaseBleManager",
                                "接收的包数据 checksum 不通过！"
                            )
                        }
                    }
                }
            }

        @JvmStatic
        fun getExecutor(manager: BleNetConfigManager): ExecutorService = manager.executor

    }

    class FrameLogger(private val frame: no.nordicsemi.android.ble.data.Data) : SuccessCallback {
        override fun onRequestCompleted(device: BluetoothDevice) {
            Log.d("BaseBleManager", "PhoneToDevice：" + HexUtils.toHexString(frame.value, true))
        }
    }

    /**
     * Each call takes the current sequenceId and advances it by one, so commands sent one after
     * another get different ids. The reply is parsed into a WifiBleMessage.
     */
    fun createCommand(opCode: Int, payload: ByteArray?): BaseRequest<*> {
        val request = BleCommand.Builder()
        request.needResponse =true
        request.type = 2
        request.version = 1
        request.sequenceId = sequenceId
        sequenceId = sequenceId + 1
        request.opCode = opCode
        request.payload = payload
        val message = request.build()

        val parser: DataParser<WifiBleMessage> = WifiBleMessageParser()
        return BleRequest(this, message, parser)
    }
}
