/*
 * Groups a required protocol header with an optional business header and JSON payload.
 */
package com.nortevik.wificonfig.model

import org.json.JSONObject

data class Message(
    val protocolHeader: ProtocolHeader,
    val businessHeader: BusinessHeader?,
    val payload: JSONObject?
)
