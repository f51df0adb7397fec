/*
 * Carries a single deviceId string for a destination. fromBundle returns the default of two
 * double-quote characters when the key is absent and throws IllegalArgumentException when it is
 * present but null.
 */
package app.setup.lock

import android.os.Bundle
import androidx.navigation.NavArgs

data class LockTestFragmentArgs(
    val deviceId: String = "\"\"",
) : NavArgs
 {
    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): LockTestFragmentArgs {
            __bundle.classLoader = LockTestFragmentArgs::class.java.classLoader
            val __deviceId : String?
            if (__bundle.containsKey("deviceId")) {
                __deviceId = __bundle.getString("deviceId")
                if (__deviceId == null) {
                    throw IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.")
                }
            } else {
                __deviceId = "\"\""
            }
            return LockTestFragmentArgs(__deviceId)
        }
    }
}
