/*
 * Request payload that names one device by its id, for testDevice.
 */
package com.nortevik.network.cloud.device

data class TestDevice(
        val deviceId : String
)
