/*
 * Request payload with a sub-device id, creator type and entry code; createUserType is a Byte, so
 * it holds only -128 to 127.
 */
package com.nortevik.network.cloud.device

data class GenerateManagerCodeRequest(
    val subDeviceId: String, 
    val createUserType: Byte,
    val managerEntryCode: String,
)
