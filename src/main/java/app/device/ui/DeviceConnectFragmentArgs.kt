/*
 * Navigation arguments for the device-connect screen, carrying eight typed values. toBundle writes
 * every field under a key equal to its property name. fromBundle reads them back, filling any
 * absent key with the constructor default and rejecting a key that is present with a null string.
 * Because toBundle always writes all eight keys with non-null strings, fromBundle(toBundle())
 * rebuilds an equal instance.
 */
package app.device.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Every String default is a two-character string of double quotes, and locationId defaults to -1,
 * so an unset location is told apart by that negative value.
 */
data class DeviceConnectFragmentArgs(val isHub: Boolean = true, val unit: String = "\"\"", val locationId: Int = -1, val hubId: String = "\"\"", val snCode: String = "\"\"", val deviceId: String = "\"\"", val deviceName: String = "\"\"", val deviceModel: String = "\"\"") : NavArgs {
   /**
    * All eight keys are always written, even when they hold defaults, so a bundle made here never
    * falls back to defaults on the way back in.
    */
   fun toBundle(): Bundle {
      val result = Bundle()
      result.putBoolean("isHub", this.isHub)
      result.putString("unit", this.unit)
      result.putInt("locationId", this.locationId)
      result.putString("hubId", this.hubId)
      result.putString("snCode", this.snCode)
      result.putString("deviceId", this.deviceId)
      result.putString("deviceName", this.deviceName)
      result.putString("deviceModel", this.deviceModel)
      return result
   }

   companion object {
      /**
       * Static so Java callers can use DeviceConnectFragmentArgs.fromBundle(bundle). The arguments
       * below are positional, so their order must match the constructor: isHub, unit, locationId,
       * hubId, snCode, deviceId, deviceName, deviceModel.
       */
      @JvmStatic
      fun fromBundle(`bundle`: Bundle): DeviceConnectFragmentArgs {
         // This sets the class loader on the caller's own bundle before any value is read, so the
         // passed bundle is changed as a side effect.
         `bundle`.classLoader = DeviceConnectFragmentArgs::class.java.classLoader
            // The two branches differ only in isHub: present takes the stored value, absent takes
            // true. Every other field goes through the same present-or-default checks in both.
            if (bundle.containsKey("isHub")) {
                  val isHub : Boolean
                  isHub = bundle.getBoolean("isHub")
                  return DeviceConnectFragmentArgs(isHub, if (bundle.containsKey("unit")) {
                     val unit : String?
                     unit = bundle.getString("unit")
                     // A key that exists but maps to null is an error rather than a default. For
                     // example, putString("unit", null) makes fromBundle throw instead of
                     // returning the quote-pair default.
                     if(unit == null) {
                         throw IllegalArgumentException("Argument \"unit\" is marked as non-null but was passed a null value.")
                     } else {
                         unit
                     }
                  } else {
                     "\"\""
                  }, if (bundle.containsKey("locationId")) {
                     // locationId is an Int, so getInt cannot yield null and needs no null check;
                     // a missing key gives -1.
                     bundle.getInt("locationId")
                  } else {
                     -1
                  }, if (bundle.containsKey("hubId")) {
                     val hubId : String?
                     hubId = bundle.getString("hubId")
                     if(hubId == null) {
                         throw IllegalArgumentException("Argument \"hubId\" is marked as non-null but was passed a null value.")
                     } else {
                         hubId
                     }
                  } else {
                     "\"\""
                  }, if (bundle.containsKey("snCode")) {
                     val snCode : String?
                     snCode = bundle.getString("snCode")
                     if(snCode == null) {
                         throw IllegalArgumentException("Argument \"snCode\" is marked as non-null but was passed a null value.")
                     } else {
                         snCode
                     }
                  } else {
                     "\"\""
                  }, if (bundle.containsKey("deviceId")) {
                     val deviceId : String?
                     deviceId = bundle.getString("deviceId")
                     if(deviceId == null) {
                         throw IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.")
                     } else {
                         deviceId
                     }
                  } else {
                     "\"\""
                  }, if (bundle.containsKey("deviceName")) {
                     val deviceName : String?
                     deviceName = bundle.getString("deviceName")
                     if(deviceName == null) {
                         throw IllegalArgumentException("Argument \"deviceName\" is marked as non-null but was passed a null value.")
                     } else {
                         deviceName
                     }
                  } else {
                     "\"\""
                  }, if (bundle.containsKey("deviceModel")) {
                     val deviceModel : String?
                     deviceModel = bundle.getString("deviceModel")
                     if(deviceModel == null) {
                         throw IllegalArgumentException("Argument \"deviceModel\" is marked as non-null but was passed a null value.")
                     } else {
                         deviceModel
                     }
                  } else {
                     "\"\""
                  })
               } else {
                  // With no isHub key, the result is treated as a hub, the same as the constructor
                  // default.
                  val isHub : Boolean
                  isHub = true
                  return DeviceConnectFragmentArgs(isHub, if (bundle.containsKey("unit")) {
                     val unit : String?
                     unit = bundle.getString("unit")
                     if(unit == null) {
                        throw IllegalArgumentException("Argument \"unit\" is marked as non-null but was passed a null value.")
                     } else {
                        unit
                     }
                  } else {
                     "\"\""
                  }, if (bundle.containsKey("locationId")) {
                     bundle.getInt("locationId")
                  } else {
                     -1
                  }, if (bundle.containsKey("hubId")) {
                     val hubId : String?
                     hubId = bundle.getString("hubId")
                     if(hubId == null) {
                        throw IllegalArgumentException("Argument \"hubId\" is marked as non-null but was passed a null value.")
                     } else {
                        hubId
                     }
                  } else {
                     "\"\""
                  }, if (bundle.containsKey("snCode")) {
                     val snCode : String?
                     snCode = bundle.getString("snCode")
                     if(snCode == null) {
                        throw IllegalArgumentException("Argument \"snCode\" is marked as non-null but was passed a null value.")
                     } else {
                        snCode
                     }
                  } else {
                     "\"\""
                  }, if (bundle.containsKey("deviceId")) {
                     val deviceId : String?
                     deviceId = bundle.getString("deviceId")
                     if(deviceId == null) {
                        throw IllegalArgumentException("Argument \"deviceId\" is marked as non-null but was passed a null value.")
                     } else {
                        deviceId
                     }
                  } else {
                     "\"\""
                  }, if (bundle.containsKey("deviceName")) {
                     val deviceName : String?
                     deviceName = bundle.getString("deviceName")
                     if(deviceName == null) {
                        throw IllegalArgumentException("Argument \"deviceName\" is marked as non-null but was passed a null value.")
                     } else {
                        deviceName
                     }
                  } else {
                     "\"\""
                  }, if (bundle.containsKey("deviceModel")) {
                     val deviceModel : String?
                     deviceModel = bundle.getString("deviceModel")
                     if(deviceModel == null) {
                        throw IllegalArgumentException("Argument \"deviceModel\" is marked as non-null but was passed a null value.")
                     } else {
                        deviceModel
                     }
                  } else {
                     "\"\""
                  })
               }
      }
   }
}
