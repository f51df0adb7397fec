/*
 * Rebuilds the arguments of the add-failed screen from a navigation Bundle, so the screen reads
 * typed properties instead of raw keys. fromBundle reads each key into the data class. A missing
 * key falls back to the constructor default, but a key that is present and holds a null string
 * throws IllegalArgumentException. String defaults are the two-character text of a pair of quote
 * marks, not an empty string. Numeric defaults are -1, and isHub defaults to true.
 */
package app.device.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddFailedFragmentArgs(
    val snCode: String = "\"\"",
    val error: Int = -1,
    val deviceModel: String = "\"\"",
    val isHub: Boolean = true,
    val locationId: Int = -1,
    val hubId: String = "\"\"",
    val unit: String = "\"\"",
    val deviceName: String = "\"\""
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AddFailedFragmentArgs {
            // Set before any read, since the Bundle may unpack its contents lazily on the first
            // get and uses this loader then.
            bundle.setClassLoader(AddFailedFragmentArgs::class.java.classLoader)
            // Values are passed by position, so the order of these blocks must match the
            // constructor's parameter order.
            return AddFailedFragmentArgs(
                if (bundle.containsKey("snCode")) {
                    bundle.getString("snCode") ?: throw IllegalArgumentException("Argument \"snCode\" is marked as non-null but was passed a null value.")
                } else {
                    "\"\""
                },
                if (bundle.containsKey("error")) {
                    // Example: a Bundle holding error = 5 gives 5, and one without the key gives
                    // -1.
                    bundle.getInt("error")
                } else {
                    -1
                },
                if (bundle.containsKey("deviceModel")) {
                    bundle.getString("deviceModel") ?: throw IllegalArgumentException("Argument \"deviceModel\" is marked as non-null but was passed a null value.")
                } else {
                    "\"\""
                },
                if (bundle.containsKey("isHub")) {
                    bundle.getBoolean("isHub")
                } else {
                    true
                },
                if (bundle.containsKey("locationId")) {
                    bundle.getInt("locationId")
                } else {
                    -1
                },
                if (bundle.containsKey("hubId")) {
                    bundle.getString("hubId") ?: throw IllegalArgumentException("Argument \"hubId\" is marked as non-null but was passed a null value.")
                } else {
                    "\"\""
                },
                if (bundle.containsKey("unit")) {
                    bundle.getString("unit") ?: throw IllegalArgumentException("Argument \"unit\" is marked as non-null but was passed a null value.")
                } else {
                    "\"\""
                },
                if (bundle.containsKey("deviceName")) {
                    bundle.getString("deviceName") ?: throw IllegalArgumentException("Argument \"deviceName\" is marked as non-null but was passed a null value.")
                } else {
                    "\"\""
                },
            )
        }
    }
}
