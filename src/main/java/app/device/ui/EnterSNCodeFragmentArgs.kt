/*
 * Navigation arguments for the serial-number entry screen: six typed values with defaults,
 * readable from a bundle through fromBundle. A key that is missing takes its constructor default,
 * while a key that is present with a null string value throws IllegalArgumentException. Only isHub
 * changes which branch runs, and both branches read the remaining five keys the same way.
 */
package app.device.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The field order here differs from the connect-screen arguments: locationId comes right after
 * isHub and before hubId and unit. Positional calls must follow this order.
 */
data class EnterSNCodeFragmentArgs(val isHub: Boolean = true, val locationId: Int = -1, val hubId: String = "\"\"", val unit: String = "\"\"", val deviceName: String = "\"\"", val deviceModel: String = "\"\"") : NavArgs {
   companion object {
      /**
       * Static so Java can call it directly. The constructor calls below pass locationId, hubId,
       * unit, deviceName and deviceModel by position, so reordering the checks would swap values
       * between fields.
       */
      @JvmStatic
      fun fromBundle(`bundle`: Bundle): EnterSNCodeFragmentArgs {
         // The loader is set on the caller's bundle itself, changing that bundle before its values
         // are read.
         `bundle`.classLoader = EnterSNCodeFragmentArgs::class.java.classLoader
            // A stored isHub wins; otherwise the second branch uses true, the same as the
            // constructor default.
            if (bundle.containsKey("isHub")) {
               val isHub : Boolean
               isHub = bundle.getBoolean("isHub")
               return EnterSNCodeFragmentArgs(isHub, if (bundle.containsKey("locationId")) {
                  // getInt returns a primitive, so no null check is needed; an absent key falls to
                  // -1 instead.
                  bundle.getInt("locationId")
               } else {
                  -1
               }, if (bundle.containsKey("hubId")) {
                  val hubId : String?
                  hubId = bundle.getString("hubId")
                  if(hubId == null) {
                     // A present key holding null is rejected, not defaulted: a bundle with hubId
                     // explicitly null throws here even though an absent hubId would be accepted.
                     throw IllegalArgumentException("Argument \"hubId\" is marked as non-null but was passed a null value.")
                  } else {
                     hubId
                  }
               } else {
                  "\"\""
               }, if (bundle.containsKey("unit")) {
                  val unit : String?
                  unit = bundle.getString("unit")
                  if(unit == null) {
                     throw IllegalArgumentException("Argument \"unit\" is marked as non-null but was passed a null value.")
                  } else {
                     unit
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
               // This branch runs when the bundle has no isHub key at all, so the args describe a
               // hub.
               val isHub : Boolean
               isHub = true
               return EnterSNCodeFragmentArgs(isHub, if (bundle.containsKey("locationId")) {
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
               }, if (bundle.containsKey("unit")) {
                  val unit : String?
                  unit = bundle.getString("unit")
                  if(unit == null) {
                     throw IllegalArgumentException("Argument \"unit\" is marked as non-null but was passed a null value.")
                  } else {
                     unit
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
