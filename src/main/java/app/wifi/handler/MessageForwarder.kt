/*
 * Pushes each received Message into the session's messages subject for its subscribers.
 */
package app.wifi.handler

import com.nortevik.wificonfig.model.Message
import io.reactivex.functions.Consumer

class MessageForwarder(private val session: ConfigSession) : Consumer<Message> {
    override fun accept(message: Message) {
        session.messages.onNext(message)
    }
}
