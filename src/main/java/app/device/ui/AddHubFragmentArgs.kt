/*
 * Carries the arguments of the add-hub screen both ways: toBundle writes every field under its own
 * key, and fromBundle reads them back into the data class. toBundle always writes all six keys, so
 * a round trip through fromBundle returns equal values and never uses the defaults. Defaults apply
 * only to Bundles built elsewhere that lack a key. A present key holding a null string throws
 * IllegalArgumentException.
 */
package app.device.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class AddHubFragmentArgs(
    val isHub: Boolean = true,
    val locationId: Int = -1,
    val hubId: String = "\"\"",
    val unit: String = "\"\"",
    val deviceName: String = "\"\"",
    val deviceModel: String = "\"\""
) : NavArgs {

    fun toBundle(): Bundle {
        // Key names here must stay identical to those read in fromBundle, or the round trip
        // silently falls back to defaults.
        val result = Bundle()
        result.putBoolean("isHub", this.isHub)
        result.putInt("locationId", this.locationId)
        result.putString("hubId", this.hubId)
        result.putString("unit", this.unit)
        result.putString("deviceName", this.deviceName)
        result.putString("deviceModel", this.deviceModel)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): AddHubFragmentArgs {
            bundle.setClassLoader(AddHubFragmentArgs::class.java.classLoader)
            // Constructor arguments are positional, so these blocks follow the field order isHub,
            // locationId, hubId, unit, deviceName, deviceModel.
            return AddHubFragmentArgs(
                if (bundle.containsKey("isHub")) {
                    bundle.getBoolean("isHub")
                } else {
                    // An absent isHub yields true, unlike Bundle.getBoolean's own fallback of
                    // false.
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
                if (bundle.containsKey("deviceModel")) {
                    bundle.getString("deviceModel") ?: throw IllegalArgumentException("Argument \"deviceModel\" is marked as non-null but was passed a null value.")
                } else {
                    "\"\""
                },
            )
        }
    }
}
