/*
 * Immutable holder for one key string; equality compares only that key.
 */
package com.nortevik.wificonfig.model

data class KeyExchangeRequest(
	val key: String
)
