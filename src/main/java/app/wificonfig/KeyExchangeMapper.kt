/*
 * Performs the key exchange step: writes the client's public key from CryptoHolder to the device,
 * then waits on the shared response stream for the reply.
 */
package app.wificonfig

import app.wifi.handler.KeyExchangeFilter
import app.wifi.handler.KeyExchangeHandler
import app.wifi.client.CryptoHolder
import com.nortevik.wificonfig.model.BusinessHeader
import com.nortevik.wificonfig.model.Message
import com.nortevik.wificonfig.model.OpCode
import com.nortevik.wificonfig.model.ProtocolHeader
import io.reactivex.Observable
import io.reactivex.functions.Function
import org.json.JSONObject

/**
 * Sends the public key to the device and maps its key exchange reply.
 */
class KeyExchangeMapper(private val controller: WiFiConfigClient) : Function<Boolean, Observable<Unit>> {
    /**
     * The incoming boolean is ignored; any emission starts the exchange.
     */
    override fun apply(it: Boolean): Observable<Unit> {
        return with(controller.client) {
            // sequence++ sends the current number and advances the shared counter for later
            // messages.
            tcpClient.write(Message(ProtocolHeader(1, 1, sequence++, 0), BusinessHeader(1, 2, OpCode.OP_KEY_EXCHANGE, 0), JSONObject().apply {
                put("key", CryptoHolder.rsaCipher.pubKey)
            }))
                    .andThen(responseSubject)
                    .filter(KeyExchangeFilter)
                    .map(KeyExchangeHandler(this))
        }
    }
}
