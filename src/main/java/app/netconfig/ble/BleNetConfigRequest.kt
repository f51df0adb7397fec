/*
 * Sends one command and handles the device's notifications for it, acknowledging the ones that ask
 * for it. execute registers the request in the queue and as a data callback, then writes the
 * command once. onReceive parses incoming frames, and checkTimeout fails the request one minute
 * after the send, with no resend.
 */
package app.netconfig.ble

import app.ble.message.WifiBleMessageParser
import com.nortevik.arize.netconfig.model.BusinessHeader
import com.nortevik.arize.netconfig.model.WifiBleMessage
import com.nortevik.wificonfig.model.OpCode
import lib.ble.manager.BaseBleManager
import lib.ble.model.BleCommand
import lib.ble.model.queue.RequestQueue
import lib.ble.request.BaseRequest
import lib.ble.request.ResultRunnable

internal class BleNetConfigRequest(
    manager: BaseBleManager,
    private var request: BleCommand
) : BaseRequest<Any>(manager) {


    private val parser = WifiBleMessageParser()

    override fun onReceive(receiveData: ByteArray, notify: Boolean) {

        if (notify && parser != null) {
            try {
                val bleMessage: WifiBleMessage = parser.parse(receiveData)!!
                val header: BusinessHeader = bleMessage.businessHeader!!

                val opCode =  header.opCode
                val responseFlag: Int = bleMessage.protocolHeader.flag and 0x20
                val sequenceNumber: Int = bleMessage.protocolHeader.sequenceId
                // Flag bit 0x20 asks for an acknowledgement. The ack repeats the frame's sequence
                // id and opcode and expects no reply.
                if (responseFlag != 0) {
                    // 发送 ack
                    val ackRequest = BleCommand.Builder()
                    ackRequest.needResponse =false
                    ackRequest.isAck =true
                    ackRequest.type = 2
                    ackRequest.version = 1
                    ackRequest.sequenceId = sequenceNumber
                    ackRequest.opCode = opCode.code
                    val ackMessage = ackRequest.build()
                    bleManager.writeData(ackMessage.toData()).enqueue()
                }
                // A result report completes the request on the receiving thread. Other replies are
                // posted through handler.
                if (opCode == OpCode.OP_CONFIG_RESULT_REPORT) {
                    onSuccess(bleMessage)
                } else {
                    // 通过 handler 回调结果
                   handler.post(ResultRunnable(this, bleMessage))
                }
            } catch (e: java.lang.Exception) {
                // A frame that fails to parse or has no business header is logged and dropped, and
                // the request stays pending.
                e.printStackTrace()
            }
            return
        }
    }



    override fun execute() {
        devices.add(bleManager.device)
        // Removing before adding keeps the request in each list at most once if execute runs
        // again.
        RequestQueue.instance.requests.remove(this)
        RequestQueue.instance.requests.add(this)

        bleManager.dataCallbacks.remove(this)
        bleManager.dataCallbacks.add(this)

        sendTime = System.currentTimeMillis()
        bleManager.writeData(request.toData()).enqueue()
        sendCount++
    }

    override fun checkTimeout(now: Long) {
        val queuedAt = sendTime

        if (queuedAt == -1L) {
            return
        }
        // For example, a request sent at 0 ms and checked at 60 001 ms fails with -5.
        if (now - queuedAt > 1000L * 60) {
            onError(-5, "request timeout")
        }
    }
}
