/*
 * Carries a single non-null devConnUrl string; as a plain class, it compares by identity.
 */
package com.nortevik.network.cloud.wificonfig

class GetNetConfigInfoResponse(
    val devConnUrl: String
)
