/*
 * Builds the navigation from the scan-failed screen to serial-number entry. The companion factory
 * wraps the six arguments in a private data class, and the navigation component reads the action
 * id and the argument Bundle from it. Because it is a data class, two directions with the same
 * arguments compare equal.
 */
package com.nortevik.arizesetup.device

import android.os.Bundle
import androidx.navigation.NavDirections
import com.nortevik.arizesetup.R

/**
 * Navigation actions from [ScanFailedFragment] (nav_graph_add_device).
 */
class ScanFailedFragmentDirections private constructor() {
    private data class ActionScanFailedFragmentToEnterSNCodeFragment(
        val isHub: Boolean = true,
        val locationId: Int = -1,
        val hubId: String = "\"\"",
        val unit: String = "\"\"",
        val deviceName: String = "\"\"",
        val deviceModel: String = "\"\""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_scanFailedFragment_to_enterSNCodeFragment

        /**
         * The Bundle keys have to match the argument names the serial-number entry screen reads,
         * since each value is looked up by its key there.
         */
        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putBoolean("isHub", this.isHub)
            result.putInt("locationId", this.locationId)
            result.putString("hubId", this.hubId)
            result.putString("unit", this.unit)
            result.putString("deviceName", this.deviceName)
            result.putString("deviceModel", this.deviceModel)
            return result
        }
    }

    companion object {
        fun actionScanFailedFragmentToEnterSNCodeFragment(
            isHub: Boolean = true,
            locationId: Int = -1,
            hubId: String = "\"\"",
            unit: String = "\"\"",
            deviceName: String = "\"\"",
            deviceModel: String = "\"\""
        ): NavDirections = ActionScanFailedFragmentToEnterSNCodeFragment(
            isHub, locationId, hubId, unit, deviceName, deviceModel
        )
    }
}
