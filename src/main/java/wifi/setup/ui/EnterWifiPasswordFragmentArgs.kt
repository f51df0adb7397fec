/*
 * Holds the password screen's single navigation argument and rebuilds it from a Bundle; a missing
 * isManual key falls back to false, as in the constructor.
 */
package wifi.setup.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class EnterWifiPasswordFragmentArgs(
        val isManual: Boolean = false
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EnterWifiPasswordFragmentArgs {
            // The class loader is set before any value is read from the Bundle.
            bundle.classLoader = EnterWifiPasswordFragmentArgs::class.java.classLoader
            val __isManual : Boolean
            if (bundle.containsKey("isManual")) {
                __isManual = bundle.getBoolean("isManual")
            } else {
                __isManual = false
            }
            return EnterWifiPasswordFragmentArgs(__isManual)
        }
    }
}
