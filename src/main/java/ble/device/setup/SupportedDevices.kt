/*
 * Builds the fixed list of two selectable device entries, each made from a model value, two keys,
 * an icon and a display name.
 */
package ble.device.setup

import com.nortevik.arize.netconfig.model.DeviceConfigModel
import com.nortevik.arizesetup.R
import app.select.device.DeviceModeAdapter

object SupportedDevices {

    private val devices: ArrayList<DeviceModeAdapter.ConfigDeviceInfo> = ArrayList()

    fun getDevices(): ArrayList<DeviceModeAdapter.ConfigDeviceInfo> {
        // The same list is refilled on each call, so clearing first prevents duplicates, and every
        // caller shares one instance.
        devices.clear()
        devices.add(DeviceModeAdapter.ConfigDeviceInfo(DeviceConfigModel.SMART_HUB_DS.model, "hub_ds",
            R.drawable.icon_smart_hub_ds, "hub","Smart Hub - ASH110", false))
        devices.add(DeviceModeAdapter.ConfigDeviceInfo(DeviceConfigModel.THERMOSTAT.model,"ast110",
            R.drawable.icon_thermostat_ast110,"thermostat", "Smart Thermostat - AST110", false))
        return devices
    }


}
