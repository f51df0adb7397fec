/*
 * Installs the AES key and IV from a key-exchange frame: both arrive Base64-encoded and
 * RSA-encrypted, are decrypted with CryptoHolder's RSA cipher, then stored in CryptoHolder.
 */
package app.wifi.handler

import android.util.Base64
import app.wifi.client.CryptoHolder
import com.nortevik.wificonfig.model.Message
import io.reactivex.functions.Function

class KeyExchangeHandler(private val session: ConfigSession) : Function<Message, Unit> {
    override fun apply(message: Message) {
        // A frame without a payload leaves the ciphers unchanged.
        val payload = message.payload ?: return
        val (key, iv) = payload.getString("key") to payload.getString("iv")
        val keyBytes = Base64.decode(key, Base64.NO_WRAP)
        val ivBytes = Base64.decode(iv, Base64.NO_WRAP)

        val decryptedKey = CryptoHolder.rsaCipher.decrypt(keyBytes)
        val decryptedIv = CryptoHolder.rsaCipher.decrypt(ivBytes)

        // Thrown inside an Rx operator, this reaches the subscriber as an error.
        if (decryptedKey == null || decryptedIv == null) {
            throw IllegalStateException("error key exchange")
        }

        CryptoHolder.setAesKeyIv(decryptedKey, decryptedIv)
    }
}
