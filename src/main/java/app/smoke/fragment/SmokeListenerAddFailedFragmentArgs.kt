/*
 * Holds five navigation arguments (locationId, hubId, unit, deviceModel and errorCode) and
 * rebuilds them from a Bundle through fromBundle. Each key is read only when the bundle contains
 * it. A missing key gets the same default as the constructor: -1 for the Ints, and for the Strings
 * a two-character string made of two quote marks.
 */
package app.smoke.fragment

import android.os.Bundle

data class SmokeListenerAddFailedFragmentArgs(
    val locationId: Int = -1,
    val hubId: String = "\"\"",
    val unit: String = "\"\"",
    val deviceModel: String = "\"\"",
    val errorCode: Int = -1
) : androidx.navigation.NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SmokeListenerAddFailedFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = SmokeListenerAddFailedFragmentArgs::class.java.classLoader
            val __locationId: Int
            // A missing locationId becomes -1. A present key holding a non-Int value gives 0,
            // because that is getInt's default.
            __locationId = if (bundle.containsKey("locationId")) {
                bundle.getInt("locationId")
            } else {
                -1
            }
            val __hubId: String?
            __hubId = if (bundle.containsKey("hubId")) {
                bundle.getString("hubId")
            } else {
                "\"\""
            }
            // A hubId key that is present but maps to null, or to a non-String that getString
            // reports as null, throws here instead of falling back to the default.
            if (__hubId == null) {
                throw IllegalArgumentException("Argument \"hubId\" is marked as non-null but was passed a null value.")
            }
            val __unit: String?
            __unit = if (bundle.containsKey("unit")) {
                bundle.getString("unit")
            } else {
                "\"\""
            }
            if (__unit == null) {
                throw IllegalArgumentException("Argument \"unit\" is marked as non-null but was passed a null value.")
            }
            val __deviceModel: String?
            __deviceModel = if (bundle.containsKey("deviceModel")) {
                bundle.getString("deviceModel")
            } else {
                "\"\""
            }
            if (__deviceModel == null) {
                throw IllegalArgumentException("Argument \"deviceModel\" is marked as non-null but was passed a null value.")
            }
            val __errorCode: Int
            __errorCode = if (bundle.containsKey("errorCode")) {
                bundle.getInt("errorCode")
            } else {
                -1
            }
            // The arguments must follow the constructor's order: locationId, hubId, unit,
            // deviceModel, errorCode.
            return SmokeListenerAddFailedFragmentArgs(__locationId, __hubId, __unit, __deviceModel,
                    __errorCode)
        }
    }
}
