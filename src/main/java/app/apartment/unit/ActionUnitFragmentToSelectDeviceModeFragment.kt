/*
 * Navigation action from the unit screen to the device-mode picker. It packs a location id, a hub
 * id and a unit name into the argument bundle, and equals and hashCode both use all three fields.
 */
package app.apartment.unit

import android.os.Bundle
import androidx.navigation.NavDirections
import com.nortevik.arizesetup.R

class ActionUnitFragmentToSelectDeviceModeFragment(
  val locationId: Int = -1,
  val hubId: String = "\"\"",
  val unit: String = "\"\"") :
  NavDirections {
  override fun getArguments(): Bundle = Bundle().apply {
    putInt("locationId", this@ActionUnitFragmentToSelectDeviceModeFragment.locationId)
    putString("hubId", this@ActionUnitFragmentToSelectDeviceModeFragment.hubId)
    putString("unit", this@ActionUnitFragmentToSelectDeviceModeFragment.unit)
  }

  override fun getActionId(): Int = R.id.action_unitFragment_to_selectDeviceModeFragment

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionUnitFragmentToSelectDeviceModeFragment) return false

    if (locationId != other.locationId) return false
    if (hubId != other.hubId) return false
    if (unit != other.unit) return false

    return true
  }

  override fun hashCode(): Int {
    // Starts from locationId, then folds in hubId and unit with the multiplier 31, covering the
    // same fields that equals compares.
    var result = locationId
    result = 31 * result + hubId.hashCode()
    result = 31 * result + unit.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionUnitFragmentToSelectDeviceModeFragment(locationId=$locationId, hubId=$hubId, unit=$unit)"
  }
}
