/*
 * Holds four integer header fields: version, service type, sequence id and length.
 */
package com.nortevik.wificonfig.model

data class ProtocolHeader(
    val protocolVersion: Int,
    val serviceType: Int,
    val sequenceId: Int,
    val length: Int
)
