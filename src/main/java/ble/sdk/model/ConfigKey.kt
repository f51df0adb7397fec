package ble.sdk.model

/**
 * The key a network-config session is known by on the device and the cloud (sent as "configKey" with the Wi-Fi
 * config; the app takes it from NetConfigParams.configId).
 */
class ConfigKey(val key: String)
