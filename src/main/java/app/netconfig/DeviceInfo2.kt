package app.netconfig

import java.io.Serializable

class DeviceInfo2(val type: Int, val deviceModel: String, val unit: String, val deviceName: String) : Serializable
