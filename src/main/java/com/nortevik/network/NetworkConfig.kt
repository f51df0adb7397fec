package com.nortevik.network

import com.nortevik.network.cloud.CLOUD_SERVICE_PRODUCT

/**
 * Where the cloud is reached.
 */
object NetworkConfig {

    /**
     * Name of the system property that points the app at another cloud host, e.g.
     * `-Darize.cloud.baseUrl=http://127.0.0.1:8157`.
     */
    const val BASE_URL_PROPERTY = "arize.cloud.baseUrl"

    /**
     * The cloud's base URL: the system property [BASE_URL_PROPERTY] when it is set, the product host otherwise.
     * The services carry the full path (`/securityInstall/v1/...`), so only scheme, host and port count.
     */
    val baseUrl: String
        get() = System.getProperty(BASE_URL_PROPERTY)?.takeIf { it.isNotBlank() } ?: CLOUD_SERVICE_PRODUCT
}
