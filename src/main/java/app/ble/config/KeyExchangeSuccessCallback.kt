/*
 * Finishes the key exchange from the device's reply. Both values are decrypted with CryptoHolder's
 * RSA cipher and installed as the shared AES key and IV, and then true is emitted.
 */
package app.ble.config

import android.util.Base64
import app.wifi.client.CryptoHolder
import ble.sdk.request.callback.RequestSuccessCallback
import com.nortevik.arize.netconfig.model.WifiBleMessage
import io.reactivex.subjects.ReplaySubject

class KeyExchangeSuccessCallback<T>(private val subject: ReplaySubject<Boolean>) : RequestSuccessCallback<T> {
    override fun onSuccess(t: T) {
        val wifiBleMessage = t as WifiBleMessage

        // 从payload中取出rsa加密的 aes key 和 iv 并解密
        val payload = wifiBleMessage.payload ?: run { subject.onError(Throwable("error key exchange")); return }
        try {
            val aes = payload.getString("key")
            val iv = payload.getString("iv")

            val aesKey = Base64.decode(aes, Base64.NO_WRAP)
            val ivKey = Base64.decode(iv, Base64.NO_WRAP)
            val keyAfterDecrypt = CryptoHolder.rsaCipher.decrypt(aesKey)
            val ivAfterDecrypt = CryptoHolder.rsaCipher.decrypt(ivKey)
            // 16 bytes is the AES-128 key length and block size, so a failed decrypt or any other
            // length is rejected.
            if (keyAfterDecrypt == null || ivAfterDecrypt == null || keyAfterDecrypt.size != 16 || ivAfterDecrypt.size != 16) {
                subject.onError(Throwable("error key exchange"))
            } else {
                // The new key and IV are stored before true is emitted, so later steps see them in
                // place.
                CryptoHolder.setAesKeyIv(keyAfterDecrypt, ivAfterDecrypt)
                subject.onNext(true)
            }
        } catch (e: Exception) {
            // A missing field or bad Base64 ends here with the same generic error.
            subject.onError(Throwable("error key exchange"))
        }
    }
}
