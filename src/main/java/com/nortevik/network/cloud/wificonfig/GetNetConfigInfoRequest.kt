/*
 * Carries one non-null deviceModel; as a plain class, it lacks data-class equality and copy.
 */
package com.nortevik.network.cloud.wificonfig

class GetNetConfigInfoRequest(
    val deviceModel: String
)
