/*
 * Asks for one page of entries; needScan is an Int, not a Boolean.
 */
package com.nortevik.wificonfig.model

data class SsidListRequest(val page: Int, val needScan: Int)
