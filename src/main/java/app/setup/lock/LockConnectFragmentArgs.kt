/*
 * Holds the arguments for a lock connection destination: unit, locationId, hubId, SNCode,
 * deviceId, deviceName and deviceModel. fromBundle rebuilds an instance from a Bundle by reading
 * each key named after its property. It substitutes the constructor default when a key is absent
 * and throws IllegalArgumentException when a string key maps to null.
 */
package app.setup.lock

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The string defaults are two double-quote characters, not empty strings; locationId defaults to
 * -1.
 */
data class LockConnectFragmentArgs(
    val unit: String = "\"\"",

    val locationId: Int = -1,

    val hubId: String = "\"\"",

    val SNCode: String = "\"\"",

    val deviceId: String = "\"\"",

    val deviceName: String = "\"\"",

    val deviceModel: String = "\"\"",
) : NavArgs
 {
    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): LockConnectFragmentArgs {
            // Each key is read independently, so any extra keys in the bundle are ignored.
            __bundle.classLoader = LockConnectFragmentArgs::class.java.classLoader
            val __unit : String?
            if (__bundle.containsKey("unit")) {
                __unit = __bundle.getString("unit")
                if (__unit == null) {
                    throw IllegalArgumentException("Argument \"unit\" is marked as non-null but was passed a null value.")
                }
            } else {
                __unit = "\"\""
            }
            val __locationId : Int
            // containsKey is tested first because getInt returns 0 for a missing key; a bundle
            // lacking locationId yields -1, while one holding locationId=0 yields 0.
            if (__bundle.containsKey("locationId")) {
                __locationId = __bundle.getInt("locationId")
            } else {
                __locationId = -1
            }
            val __hubId : String?
            if (__bundle.containsKey("hubId")) {
                __hubId = __bundle.getString("hubId")
                if (__hubId == null) {
                    throw IllegalArgumentException("Argument \"hubId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __hubId = "\"\""
            }
            // The key is spelled SNCode in upper case to match the property, so a bundle that uses
            // snCode, as the other lock argument classes do, does not match and falls back to the
            // default.
            val __SNCode : String?
            if (__bundle.containsKey("SNCode")) {
                __SNCode = __bundle.getString("SNCode")
                if (__SNCode == null) {
                    throw IllegalArgumentException("Argument \"SNCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                __SNCode = "\"\""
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
            val __deviceName : String?
            if (__bundle.containsKey("deviceName")) {
                __deviceName = __bundle.getString("deviceName")
                if (__deviceName == null) {
                    throw IllegalArgumentException("Argument \"deviceName\" is marked as non-null but was passed a null value.")
                }
            } else {
                __deviceName = "\"\""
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
            // Arguments are passed positionally, so this order must follow the constructor's
            // declared order.
            return LockConnectFragmentArgs(__unit, __locationId, __hubId, __SNCode, __deviceId, __deviceName, __deviceModel)
        }
    }
}
