/*
 * Holds one shared network-configuration client. createNetConfigClient builds it from the type,
 * device model and MQTT URL, and getNetConfigClient returns it. Type 2 and every other type value
 * both produce a BleNetConfigClient.
 */
package app.netconfig

import app.ble.config.BleNetConfigClient
import app.netconfig.client.NetConfigClient
import app.netconfig.client.NetConfigParams

object NetConfigManager {

    var options: NetConfigOptions = NetConfigOptions(false)

    var client: NetConfigClient? = null

    @JvmStatic
    fun getNetConfigClient(): NetConfigClient {
        // Throws IllegalArgumentException until createNetConfigClient has run; each later create
        // call replaces the stored client.
        return client?:throw IllegalArgumentException("you must call createNetConfigClient method first")
    }

    @JvmStatic
    fun createNetConfigClient(type: Int, deviceModel: String, mqttUrl: String) {
        val params = NetConfigParams(type, deviceModel, mqttUrl)
        client = when (type) {
            2 -> {
                BleNetConfigClient(params)
            }
            else -> {
                BleNetConfigClient(params)
            }
        }
    }

}
