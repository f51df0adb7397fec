/*
 * Holds four navigation arguments (locationId, hubId, unit and deviceModel) and rebuilds them from
 * a Bundle through fromBundle. It reads the same keys, with the same defaults and null checks, as
 * the five-argument class, but has no errorCode. A bundle with none of these keys yields
 * locationId -1 and each String set to two quote-mark characters.
 */
package app.smoke.fragment

import android.os.Bundle

data class SmokeListenerTestModeFinishFragmentArgs(
    val locationId: Int = -1,
    val hubId: String = "\"\"",
    val unit: String = "\"\"",
    val deviceModel: String = "\"\""
) : androidx.navigation.NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SmokeListenerTestModeFinishFragmentArgs {
            // The class loader is assigned before the first read of the bundle.
            bundle.classLoader = SmokeListenerTestModeFinishFragmentArgs::class.java.classLoader
            val __locationId: Int
            // Only an existing key is read, so an absent locationId stays -1 rather than getInt's
            // 0.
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
            // Only a key stored with a null value can reach this throw, because the default branch
            // never produces null.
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
            // Every String passed here has already been checked as non-null above, so the
            // constructor gets non-nullable values.
            return SmokeListenerTestModeFinishFragmentArgs(__locationId, __hubId, __unit,
                    __deviceModel)
        }
    }
}
