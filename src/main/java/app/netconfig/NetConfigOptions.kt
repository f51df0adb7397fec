package app.netconfig

import java.io.Serializable

class NetConfigOptions(val enabled: Boolean = false, val device: DeviceInfo2? = null) : Serializable
