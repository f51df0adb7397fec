/*
 * Builds the NavDirections for going from the unit screen to device mode selection, handing the
 * location, hub and unit to ActionUnitFragmentToSelectDeviceModeFragment.
 */
package com.nortevik.arizesetup.apartment

import androidx.navigation.NavDirections
import app.apartment.unit.ActionUnitFragmentToSelectDeviceModeFragment

/**
 * Navigation actions from [UnitFragment] (nav_graph) that carry arguments.
 */
class UnitFragmentDirections private constructor() {
    companion object {
        fun actionUnitFragmentToSelectDeviceModeFragment(
            locationId: Int = -1,
            hubId: String = "\"\"",
            unit: String = "\"\""
        ): NavDirections = ActionUnitFragmentToSelectDeviceModeFragment(locationId, hubId, unit)
    }
}
