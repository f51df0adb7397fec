/*
 * Holds a device's location id, model, unit and name as one Serializable value.
 */
package app.netconfig

import java.io.Serializable

class NetConfigDeviceInfo(val locationId: Int, val deviceModel: String, val unit: String, val deviceName: String) : Serializable
