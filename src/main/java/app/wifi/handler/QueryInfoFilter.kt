/*
 * Keeps only messages whose business header carries OP_QUERY_INFO; a message without a business
 * header is rejected.
 */
package app.wifi.handler

import com.nortevik.wificonfig.model.Message
import com.nortevik.wificonfig.model.OpCode
import io.reactivex.functions.Predicate

object QueryInfoFilter : Predicate<Message> {
    override fun test(message: Message): Boolean {
        return message.businessHeader?.opCode === OpCode.OP_QUERY_INFO
    }
}
