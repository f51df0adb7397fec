package app.wifi.crypto

import java.security.GeneralSecurityException
import javax.crypto.Cipher

/**
 * Returns [transformation] if a provider of this runtime offers it, else the name of the same cipher under the
 * desktop JVM's (SunJCE) naming: Android names "RSA/None/PKCS1Padding" and "AES/CBC/PKCS7Padding", SunJCE only
 * "RSA/ECB/PKCS1Padding" and "AES/CBC/PKCS5Padding" (the same bytes: one RSA block; PKCS#7 padding to AES's
 * 16-byte block is what SunJCE calls PKCS5Padding).
 */
internal fun availableTransformation(transformation: String): String {
    return try {
        Cipher.getInstance(transformation)
        transformation
    } catch (e: GeneralSecurityException) {
        transformation.replace("/None/", "/ECB/").replace("PKCS7Padding", "PKCS5Padding")
    }
}
