package app.base.util

import android.os.Build
import com.blankj.utilcode.util.TimeUtils

/**
 * Checks and facts the Wi-Fi set-up screens need.
 */
object AppUtils {
    /**
     * A Wi-Fi name: not empty and at most 32 bytes.
     */
    fun isValidSsid(ssid: String?): Boolean {
        return !ssid.isNullOrEmpty() && ssid.toByteArray(Charsets.UTF_8).size <= 32
    }

    /**
     * A WPA/WPA2 passphrase: 8 to 63 characters.
     */
    fun isValidPassword(password: String?): Boolean {
        return password != null && password.length in 8..63
    }

    fun phoneModel(): String = Build.MODEL

    /**
     * The current time, "yyyy-MM-dd HH:mm:ss".
     */
    fun now(): String = TimeUtils.getNowString()
}
