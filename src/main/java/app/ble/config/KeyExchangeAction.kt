/*
 * Starts the key exchange: it sends this side's RSA public key as JSON, AES-encrypted, in a
 * key-exchange command, and returns a new subject that is handed to the command's success and
 * error callbacks.
 */
package app.ble.config

import android.util.Log
import app.wifi.client.CryptoHolder
import com.nortevik.wificonfig.model.OpCode
import io.reactivex.functions.Function
import io.reactivex.subjects.ReplaySubject
import org.json.JSONObject

class KeyExchangeAction(private val client: BleNetConfigClient) : Function<Boolean, ReplaySubject<Boolean>> {
    /**
     * The connected flag is not read; the command is sent whenever this runs.
     */
    override fun apply(connected: Boolean): ReplaySubject<Boolean> {
        Log.d(client.tag, "keyExchange")
        val json = JSONObject().apply {
            put("key", CryptoHolder.rsaCipher.publicKey)
        }
        val encryptKey = CryptoHolder.aesCipher.encrypt(json.toString().toByteArray())
        val result = ReplaySubject.create<Boolean>()
        // bleConnection must already be set, or this throws.
        val command =
            client.bleConnection!!.createCommand(
                OpCode.OP_KEY_EXCHANGE.code,
                encryptKey
            )
        command.successCallback = KeyExchangeSuccessCallback(result)
        command.errorCallback = KeyExchangeErrorCallback(result)
        command.execute()
        // The subject is returned before any reply arrives, and replay keeps the outcome for later
        // subscribers.
        return result
    }
}
