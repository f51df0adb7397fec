package app.wifi.client

/**
 * Where the hub's access-point config service is reached. ConfigSession gives the hub's own address as the
 * default (192.168.66.1:9986, on the hub's access point); the system property [ADDRESS_PROPERTY], "host:port",
 * points the app at another one, e.g. `-Darize.hub.address=127.0.0.1:40123` for a stand-in hub on this machine.
 * It is read at each new session (ConfigSession), so it can be set while the app runs.
 */
object HubAddress {
    const val ADDRESS_PROPERTY = "arize.hub.address"

    fun host(default: String): String = address()?.substringBeforeLast(':') ?: default

    fun port(default: Int): Int = address()?.substringAfterLast(':')?.toInt() ?: default

    private fun address(): String? = System.getProperty(ADDRESS_PROPERTY)?.takeIf { it.isNotBlank() }
}
