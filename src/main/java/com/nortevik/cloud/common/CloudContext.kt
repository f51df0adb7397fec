/*
 * Holds one call's metadata (trace, method, token, account, locale and client details) as an
 * immutable value.
 */
package com.nortevik.cloud.common

data class CloudContext(
    val traceId: String,
    val method: String,
    val token: String,
    val accountID: Int,
    val timeZone: String,
    val acceptLanguage: String,
    val osInfo: String,
    val clientType: String,
    val clientVersion: String,
    val terminalId: String,
    val clientInfo: String,
    val debugMode: Boolean? = false,
)
