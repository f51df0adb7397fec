/*
 * Maps configuration model strings to integer BLE device model codes and can list the code of
 * every enum entry.
 */
package com.nortevik.arize.netconfig.model

enum class BleDeviceModel constructor(val deviceModel: Int) {

    THERMOSTAT(3329);

    companion object {
        /**
         * Only the thermostat's config string "ast110" yields a code (3329); any other string
         * yields an empty list.
         */
        fun getDeviceModels(configModel: String): List<Int> {
            return when (configModel) {
                DeviceConfigModel.THERMOSTAT.model -> {
                    arrayListOf(THERMOSTAT.deviceModel)
                }
                else -> arrayListOf()
            }
        }

        fun getDeviceModels(): List<Int> {
            val list = mutableListOf<Int>()
            values().forEach {
                list.add(it.deviceModel)
            }
            return list
        }
    }
}
