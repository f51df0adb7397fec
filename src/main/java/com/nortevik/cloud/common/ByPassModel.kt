/*
 * Supplies the default method string that the Bypass annotation uses when no value is given.
 */
package com.nortevik.cloud.common

const val METHOD_BYPASS_V2 = "bypassV2"
