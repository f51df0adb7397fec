/*
 * Defines the config model string for each device family and maps a BLE device model code back to
 * one.
 */
package com.nortevik.arize.netconfig.model

enum class DeviceConfigModel constructor(var model: String) {

    SMART_HUB_DS("hub_ds"), THERMOSTAT("ast110"), SMOKE_LISTENER("als110"), UNSUPPORTED("");

    companion object {
        /**
         * Any code other than the thermostat's 3329 falls through to the UNSUPPORTED entry's
         * model.
         */
        fun getDeviceConfigModelByDeviceModel(deviceModel: Int): String {
            return when (deviceModel) {
                BleDeviceModel.THERMOSTAT.deviceModel -> THERMOSTAT.model
                else -> UNSUPPORTED.model
            }
        }
    }
}
