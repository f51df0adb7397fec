/*
 * Holds one location's device counts and device list; deviceInfoList is a var, so it can be
 * reassigned after construction.
 */
package com.nortevik.network.cloud.apartment

import java.util.ArrayList

data class Room(
        val locationId: Int,
        val locationName: String,
        val deviceCount: Int,
        val bindingDeviceCount: Int,
        var deviceInfoList: ArrayList<DeviceInfo>
    )
