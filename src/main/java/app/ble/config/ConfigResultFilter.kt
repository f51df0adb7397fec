/*
 * Lets an RxJava filter pass only BLE messages whose header op code is the config-result report or
 * the connect-info report; a missing header is rejected.
 */
package app.ble.config

import com.nortevik.arize.netconfig.model.WifiBleMessage
import com.nortevik.wificonfig.model.OpCode
import io.reactivex.functions.Predicate

class ConfigResultFilter<T : Any> : Predicate<T> {
    override fun test(t: T): Boolean {
        // Any item that is not a WifiBleMessage makes this cast throw.
        val wifiBleMessage = t as WifiBleMessage
        if (wifiBleMessage.businessHeader?.opCode == OpCode.OP_CONFIG_RESULT_REPORT) {
            return true
        } else if (wifiBleMessage.businessHeader?.opCode == OpCode.OP_CONNECT_INFO_REPORT) {
            return true
        }
        return false
    }

    companion object {
        val instance = ConfigResultFilter<Any>()
    }
}
