/*
 * Holds one page of a WiFi list, with a result code and paging counts.
 */
package com.nortevik.wificonfig.model

import com.nortevik.network.cloud.wificonfig.WiFi

data class SsidPageResponse(
    val result: Int,
    val totalPage: Int,
    val currentPage: Int,
    val wifiList: List<WiFi>
)
