/*
 * Reads the arguments of the add-success screen out of a navigation Bundle into a seven-field data
 * class. Each key is read only if present. Absent keys take the constructor default: quote-mark
 * text for strings, -1 for locationId and true for isHub. A present key holding a null string
 * throws IllegalArgumentException naming that argument.
 */
package app.device.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddSuccessfullyFragmentArgs(
    val deviceName: String = "\"\"",
    val isHub: Boolean = true,
    val unit: String = "\"\"",
    val deviceId: String = "\"\"",
    val deviceModel: String = "\"\"",
    val locationId: Int = -1,
    val hubId: String = "\"\""
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AddSuccessfullyFragmentArgs {
            bundle.setClassLoader(AddSuccessfullyFragmentArgs::class.java.classLoader)
            // Arguments are positional in constructor order: deviceName, isHub, unit, deviceId,
            // deviceModel, locationId, hubId. Swapping two string blocks would still compile and
            // silently mix the values up.
            return AddSuccessfullyFragmentArgs(
                if (bundle.containsKey("deviceName")) {
                    // Example: a Bundle with deviceName mapped to null stops here with an
                    // exception rather than falling back to the default.
                    bundle.getString("deviceName") ?: throw IllegalArgumentException("Argument \"deviceName\" is marked as non-null but was passed a null value.")
                } else {
                    "\"\""
                },
                if (bundle.containsKey("isHub")) {
                    bundle.getBoolean("isHub")
                } else {
                    true
                },
                if (bundle.containsKey("unit")) {
                    bundle.getString("unit") ?: throw IllegalArgumentException("Argument \"unit\" is marked as non-null but was passed a null value.")
                } else {
                    "\"\""
                },
                if (bundle.containsKey("deviceId")) {
                    bundle.getString("deviceId") ?: throw IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.")
                } else {
                    "\"\""
                },
                if (bundle.containsKey("deviceModel")) {
                    bundle.getString("deviceModel") ?: throw IllegalArgumentException("Argument \"deviceModel\" is marked as non-null but was passed a null value.")
                } else {
                    "\"\""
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
            )
        }
    }
}
