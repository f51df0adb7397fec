/*
 * Holds five non-null strings passed to a destination after a lock is added: unit, snCode,
 * deviceName, deviceId and deviceModel. fromBundle reads each one from a Bundle under the key of
 * the same name, checking them in declaration order, and builds the object from the results.
 */
package app.setup.lock

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Every default is a two-character string of two double-quote characters rather than an empty
 * string.
 */
data class LockAddSuccessfullyFragmentArgs(
    val unit: String = "\"\"",

    val snCode: String = "\"\"",

    val deviceName: String = "\"\"",

    val deviceId: String = "\"\"",

    val deviceModel: String = "\"\"",
) : NavArgs
 {
    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): LockAddSuccessfullyFragmentArgs {
            // Keys are matched case-sensitively against the property names, so a bundle written
            // with different spelling falls back to the defaults.
            __bundle.classLoader = LockAddSuccessfullyFragmentArgs::class.java.classLoader
            val __unit : String?
            if (__bundle.containsKey("unit")) {
                __unit = __bundle.getString("unit")
                // Checks run in declaration order, so when several keys hold null the exception
                // names the first of them; for example, it reports unit before deviceId.
                if (__unit == null) {
                    throw IllegalArgumentException("Argument \"unit\" is marked as non-null but was passed a null value.")
                }
            } else {
                __unit = "\"\""
            }
            val __snCode : String?
            if (__bundle.containsKey("snCode")) {
                __snCode = __bundle.getString("snCode")
                if (__snCode == null) {
                    throw IllegalArgumentException("Argument \"snCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                __snCode = "\"\""
            }
            val __deviceName : String?
            if (__bundle.containsKey("deviceName")) {
                __deviceName = __bundle.getString("deviceName")
                if (__deviceName == null) {
                    throw IllegalArgumentException("Argument \"deviceName\" is marked as non-null but was passed a null value.")
                }
            } else {
                __deviceName = "\"\""
            }
            val __deviceId : String?
            if (__bundle.containsKey("deviceId")) {
                __deviceId = __bundle.getString("deviceId")
                if (__deviceId == null) {
                    throw IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __deviceId = "\"\""
            }
            val __deviceModel : String?
            if (__bundle.containsKey("deviceModel")) {
                __deviceModel = __bundle.getString("deviceModel")
                if (__deviceModel == null) {
                    throw IllegalArgumentException("Argument \"deviceModel\" is marked as non-null but was passed a null value.")
                }
            } else {
                __deviceModel = "\"\""
            }
            // Values go to the constructor positionally, matching the property order declared
            // above.
            return LockAddSuccessfullyFragmentArgs(__unit, __snCode, __deviceName, __deviceId, __deviceModel)
        }
    }
}
