/*
 * Builds the navigation from device mode selection to the add-hub screen. The companion factory
 * wraps the six arguments in a private data class, and its getArguments builds the Bundle through
 * AddHubFragmentArgs, so the key names come from that class rather than from here.
 */
package com.nortevik.arizesetup.device

import android.os.Bundle
import androidx.navigation.NavDirections
import app.device.ui.AddHubFragmentArgs
import com.nortevik.arizesetup.R

/**
 * Navigation actions from [SelectDeviceModeFragment] (nav_graph_add_device).
 */
class SelectDeviceModeFragmentDirections private constructor() {
    /**
     * The defaults match the factory's, so a direction made with no arguments targets a hub at
     * location -1.
     */
    private data class ActionSelectDeviceModeFragmentToAddHubFragment(
        val isHub: Boolean = true,
        val locationId: Int = -1,
        val hubId: String = "\"\"",
        val unit: String = "\"\"",
        val deviceName: String = "\"\"",
        val deviceModel: String = "\"\""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_selectDeviceModeFragment_to_addHubFragment

        /** The add-hub screen's own arguments. */
        override fun getArguments(): Bundle =
            AddHubFragmentArgs(isHub, locationId, hubId, unit, deviceName, deviceModel).toBundle()
    }

    companion object {
        fun actionSelectDeviceModeFragmentToAddHubFragment(
            isHub: Boolean = true,
            locationId: Int = -1,
            hubId: String = "\"\"",
            unit: String = "\"\"",
            deviceName: String = "\"\"",
            deviceModel: String = "\"\""
        ): NavDirections = ActionSelectDeviceModeFragmentToAddHubFragment(
            isHub, locationId, hubId, unit, deviceName, deviceModel
        )
    }
}
