package app.wifi.crypto

import android.util.Base64
import java.security.KeyPair
import java.security.KeyPairGenerator
import javax.crypto.Cipher

/**
 * The app's RSA key pair for the key exchange: generated on creation; the public key goes to the device, which
 * returns the session's AES key and IV encrypted with it; [decrypt] recovers them with the private key.
 */
class RsaCipher(transformation: String, keySize: Int) {
    private val transformation = availableTransformation(transformation)

    private val keyPair: KeyPair = KeyPairGenerator.getInstance("RSA").run {
        initialize(keySize)
        generateKeyPair()
    }

    /** The public key as Base64 (no line breaks) of its X.509 (SubjectPublicKeyInfo) encoding. */
    val pubKey: String = Base64.encodeToString(keyPair.public.encoded, Base64.NO_WRAP)

    /** The name the BLE path uses for [pubKey]. */
    val publicKey: String
        get() = pubKey

    /** Decrypts with the private key; null if [data] wasn't encrypted with this pair's public key. */
    fun decrypt(data: ByteArray): ByteArray? {
        return try {
            val cipher = Cipher.getInstance(transformation)
            cipher.init(Cipher.DECRYPT_MODE, keyPair.private)
            cipher.doFinal(data)
        } catch (e: Exception) {
            null
        }
    }
}
