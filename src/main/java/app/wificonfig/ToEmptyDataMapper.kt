/*
 * Ignores the message content and always yields a new EmptyData instance.
 */
package app.wificonfig

import com.nortevik.network.cloud.wificonfig.EmptyData
import com.nortevik.wificonfig.model.Message
import io.reactivex.functions.Function

object ToEmptyDataMapper : Function<Message, EmptyData> {
    override fun apply(it: Message): EmptyData {
        return EmptyData()
    }
}
