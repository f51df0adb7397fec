/*
 * Wraps a single non-null managerCode string as an immutable data class.
 */
package com.nortevik.network.cloud.device

data class GenerateManagerCodeResponse(val managerCode: String)
