/*
 * Holds the arguments for a destination reached when adding a lock fails: an snCode string, an
 * integer error and a device model. fromBundle builds it from a Bundle, using the constructor
 * defaults for absent keys and throwing IllegalArgumentException when a string key is present but
 * null.
 */
package app.setup.lock

import android.os.Bundle
import androidx.navigation.NavArgs

data class LockAddFailedFragmentArgs(
    val snCode: String = "\"\"",
    val error: Int = -1,
    val deviceModel: String = "\"\"",
) : NavArgs
 {
    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): LockAddFailedFragmentArgs {
            __bundle.classLoader = LockAddFailedFragmentArgs::class.java.classLoader
            val __snCode : String?
            if (__bundle.containsKey("snCode")) {
                __snCode = __bundle.getString("snCode")
                if (__snCode == null) {
                    throw IllegalArgumentException("Argument \"snCode\" is marked as non-null but was passed a null value.")
                }
            } else {
                __snCode = "\"\""
            }
            val __error : Int
            // The containsKey check keeps -1 as the error when the key is absent, since getInt
            // alone would return 0.
            if (__bundle.containsKey("error")) {
                __error = __bundle.getInt("error")
            } else {
                __error = -1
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
            return LockAddFailedFragmentArgs(__snCode, __error, __deviceModel)
        }
    }
}
