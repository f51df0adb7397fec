/*
 * Pairs the key and iv strings in one immutable value with generated equality.
 */
package com.nortevik.wificonfig.model

data class KeyExchangeResponse(val key: String, val iv: String)
