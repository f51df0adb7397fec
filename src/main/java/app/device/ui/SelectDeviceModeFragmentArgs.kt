/*
 * Carries the arguments of a navigation destination as an immutable value: a hub flag, a location
 * id and five text fields. toBundle writes every field under a key equal to its property name, and
 * fromBundle reads the same keys back, so a round trip through both yields an equal object. Keys
 * missing from the bundle fall back to the same defaults the constructor uses.
 */
package app.device.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Each string default is a two-character string made of two double-quote characters, not an empty
 * string, so an isEmpty() check will not treat an unset field as blank; locationId defaults to -1
 * and isHub to true.
 */
data class SelectDeviceModeFragmentArgs(
    val isHub: Boolean = true,

    val locationId: Int = -1,

    val hubId: String = "\"\"",

    val unit: String = "\"\"",

    val deviceName: String = "\"\"",

    val deviceModel: String = "\"\"",

    val deviceType: String = "\"\""
) : NavArgs {
    /**
     * Writes all seven fields unconditionally, so the resulting bundle contains every key,
     * including ones left at their defaults.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("isHub", this.isHub)
        result.putInt("locationId", this.locationId)
        result.putString("hubId", this.hubId)
        result.putString("unit", this.unit)
        result.putString("deviceName", this.deviceName)
        result.putString("deviceModel", this.deviceModel)
        result.putString("deviceType", this.deviceType)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): SelectDeviceModeFragmentArgs {
            __bundle.classLoader = SelectDeviceModeFragmentArgs::class.java.classLoader
            val __isHub : Boolean
            // Booleans and ints are checked with containsKey first because getBoolean and getInt
            // return false or 0 for an absent key, which would replace the true and -1 defaults.
            if (__bundle.containsKey("isHub")) {
                __isHub = __bundle.getBoolean("isHub")
            } else {
                __isHub = true
            }
            val __locationId : Int
            if (__bundle.containsKey("locationId")) {
                __locationId = __bundle.getInt("locationId")
            } else {
                __locationId = -1
            }
            val __hubId : String?
            if (__bundle.containsKey("hubId")) {
                __hubId = __bundle.getString("hubId")
                // A key that is present but maps to null is rejected rather than defaulted,
                // because the properties are non-null; a bundle holding hubId=null throws
                // IllegalArgumentException, while one without hubId yields the default.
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
            val __deviceType : String?
            if (__bundle.containsKey("deviceType")) {
                __deviceType = __bundle.getString("deviceType")
                if (__deviceType == null) {
                    throw IllegalArgumentException("Argument \"deviceType\" is marked as non-null but was passed a null value.")
                }
            } else {
                __deviceType = "\"\""
            }
            // Values go to the constructor positionally, so reordering the declared properties
            // requires changing this call to match.
            return SelectDeviceModeFragmentArgs(__isHub, __locationId, __hubId, __unit, __deviceName, __deviceModel, __deviceType)
        }
    }
}
