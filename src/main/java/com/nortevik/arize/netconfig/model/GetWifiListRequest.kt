/*
 * Requests one page of Wi-Fi networks, either forcing a fresh scan or reusing the latest one.
 */
package com.nortevik.arize.netconfig.model

data class GetWifiListRequest constructor(val page: Int, // 当前页码
                                          val scanType: Int // 1， 强制执行scan 获取wifi-List；0，不执行scan，最近一次scan的结果
)
