package app.netconfig

import java.io.Serializable

/**
 * Both fields default to off and null, so a bare instance means no set-up flow.
 */
class NetConfigOptions(val enabled: Boolean = false, val device: NetConfigDeviceInfo? = null) : Serializable {
    /** [enabled] under the name the success screen reads: the set-up is part of adding the device to a unit. */
    val flow: Boolean
        get() = enabled
}
