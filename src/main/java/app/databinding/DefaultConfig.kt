package app.databinding

import com.nortevik.network.NetworkConfig

/**
 * The app's default runtime configuration: the cloud it talks to ([NetworkConfig.baseUrl], which the
 * system property `arize.cloud.baseUrl` can point at another host).
 */
object DefaultConfig {

    val cloudBaseUrl: String
        get() = NetworkConfig.baseUrl
}
