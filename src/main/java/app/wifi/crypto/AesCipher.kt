package app.wifi.crypto

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES with one key and one IV for a whole session: every payload of the device protocol (hub over TCP, thermostat
 * over BLE) is encrypted on its own with them. Until the key exchange is done both sides use [defaultCipher];
 * afterwards the key and IV the device sent (CryptoHolder.setAesKeyIv).
 * encrypt/decrypt return null when the data can't be processed (no key, bad padding, ...).
 */
class AesCipher(private val key: ByteArray?, private val iv: ByteArray?, transformation: String) {
    private val transformation = availableTransformation(transformation)

    fun encrypt(data: ByteArray): ByteArray? = doFinal(Cipher.ENCRYPT_MODE, data)

    fun decrypt(data: ByteArray): ByteArray? = doFinal(Cipher.DECRYPT_MODE, data)

    private fun doFinal(mode: Int, data: ByteArray): ByteArray? {
        return try {
            val cipher = Cipher.getInstance(transformation)
            cipher.init(mode, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            cipher.doFinal(data)
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        /** Default AES-128 key: the 16 ASCII bytes of "nortevik-hub-key". */
        private val DEFAULT_KEY = "nortevik-hub-key".toByteArray(Charsets.US_ASCII)

        /** Default IV: the 16 ASCII bytes of "nortevik-hub-iv-". */
        private val DEFAULT_IV = "nortevik-hub-iv-".toByteArray(Charsets.US_ASCII)

        /** The cipher of the key exchange request and reply (before a session key is agreed). */
        @JvmField
        val defaultCipher = AesCipher(DEFAULT_KEY, DEFAULT_IV, "AES/CBC/PKCS7Padding")
    }
}
