/*
 * Records one Wi-Fi configuration attempt in an immutable value, pairing this attempt's step logs
 * with earlier history and optional device details.
 */
package com.nortevik.wificonfig.model

import com.nortevik.network.cloud.wificonfig.ConfigStateResponse

/**
 * Start and end times are plain strings, so no format or ordering is checked here.
 */
data class AppConfigLog(
    val configMode: String,          // 配网方式
    val configSuccess: Boolean,      // 是否配网成功
    val errorMessage: String,        // 错误信息
    val startTime: String,           // 配网开始时间
    val endTime: String,             // 配网结束时间
    val deviceInfo: DeviceInfo?,
    val logList: List<ConfigStateResponse>, // 配网步骤日志
    val historyLogList: List<ConfigStateResponse>,// 历史日志
    val maskedWiFiConfig: MaskedWiFiConfig? // wifi_config指令
)
