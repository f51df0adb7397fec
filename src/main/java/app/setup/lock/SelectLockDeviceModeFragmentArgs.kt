/*
 * Holds a location id, a hub id and a unit string for a lock device mode destination. fromBundle
 * rebuilds it from a Bundle, reading keys named after the properties and substituting defaults for
 * absent ones.
 */
package app.setup.lock

import android.os.Bundle
import androidx.navigation.NavArgs

data class SelectLockDeviceModeFragmentArgs(
    val locationId: Int = -1,

    val hubId: String = "\"\"",

    val unit: String = "\"\"",
) : NavArgs
 {
    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): SelectLockDeviceModeFragmentArgs {
            __bundle.classLoader = SelectLockDeviceModeFragmentArgs::class.java.classLoader
            val __locationId : Int
            // A missing locationId becomes -1 rather than getInt's 0; a hubId or unit key present
            // with a null value throws IllegalArgumentException instead.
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
            val __unit : String?
            if (__bundle.containsKey("unit")) {
                __unit = __bundle.getString("unit")
                if (__unit == null) {
                    throw IllegalArgumentException("Argument \"unit\" is marked as non-null but was passed a null value.")
                }
            } else {
                __unit = "\"\""
            }
            return SelectLockDeviceModeFragmentArgs(__locationId, __hubId, __unit)
        }
    }
}
