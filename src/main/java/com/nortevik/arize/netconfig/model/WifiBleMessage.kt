/*
 * Pairs a required ProtocolHeader with an optional BusinessHeader and an optional JSONObject
 * payload.
 */
package com.nortevik.arize.netconfig.model

import org.json.JSONObject

data class WifiBleMessage(
    val protocolHeader: ProtocolHeader,
    val businessHeader: BusinessHeader?,
    val payload: JSONObject?
)
