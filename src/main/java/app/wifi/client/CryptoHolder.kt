/*
 * Holds the shared RSA and AES ciphers that the protocol encoder and decoder read for each
 * message. resetCiphers restores the defaults, and setAesKeyIv swaps in a CBC cipher built from
 * the given key and IV.
 */
package app.wifi.client

import app.wifi.crypto.AesCipher
import app.wifi.crypto.RsaCipher

object CryptoHolder {
    @JvmField
    var rsaCipher = RsaCipher(
        "RSA/None/PKCS1Padding",
        1024
    )

    @JvmField
    var aesCipher: AesCipher = AesCipher.defaultCipher

    fun resetCiphers() {
        rsaCipher = RsaCipher(
            "RSA/None/PKCS1Padding",
            1024
        )
        aesCipher = AesCipher.defaultCipher
    }

    fun setAesKeyIv(key: ByteArray?, iv: ByteArray?) {
        aesCipher = AesCipher(key, iv, "AES/CBC/PKCS7Padding")
    }
}
