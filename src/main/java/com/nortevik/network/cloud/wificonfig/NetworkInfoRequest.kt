/*
 * Request payload with one non-null snCode; as a data class, equality compares snCode alone.
 */
package com.nortevik.network.cloud.wificonfig

data class NetworkInfoRequest(
    val snCode: String
)
