/*
 * Sends one command and resends it on timeout until maxSendCount sends are used. It completes with
 * the first notified frame, parsed by parser or, if there is none, turned into a hex string.
 */
package app.netconfig.ble

import lib.ble.data.parser.DataParser
import lib.ble.manager.BaseBleManager
import lib.ble.model.BleCommand
import lib.ble.model.queue.RequestQueue
import lib.ble.request.BaseRequest
import lib.ble.util.HexUtils

internal class BleRequest<T>(
    manager: BaseBleManager,
    private var request: BleCommand,
    private var parser: DataParser<T>?
) : BaseRequest<Any>(manager) {
    private var responded = false
    fun sendRequest() {
        // Each send restarts the timeout window.
        sendTime = System.currentTimeMillis()
        bleManager.writeData(request.toData()).enqueue()
       sendCount++
    }

    override fun execute() {
        devices.add(bleManager.device)
        RequestQueue.instance.requests.remove(this)
        RequestQueue.instance.requests.add(this)

        bleManager.dataCallbacks.remove(this)
        bleManager.dataCallbacks.add(this)

        sendRequest()
    }

    override fun checkTimeout(now: Long) {
        val queuedAt = sendTime
        if (queuedAt == -1L) {
            return
        }
        // 未超过发送次数时超时重发，否则报超时错误
        if (sendCount < maxSendCount && now - queuedAt > timeout) {
            if (!responded) {
                sendRequest()
            }
        } else if (sendCount >= maxSendCount && now - queuedAt > timeout) {
            onError(-5, "request timeout")
        }
    }

    override fun onReceive(receiveData: ByteArray, notify: Boolean) {
        if (notify) {
            // Once this is set, timeouts stop resending, but the request still fails once the last
            // send times out.
            responded = notify
            if (parser != null) {
                onSuccess(parser!!.parse(receiveData))
            } else {
                onSuccess(HexUtils.toHexString(receiveData, true))
            }
        }
    }
}
