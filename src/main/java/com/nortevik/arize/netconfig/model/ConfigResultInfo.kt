package com.nortevik.arize.netconfig.model

/**
 * step : 1                     // [1,2]， 1：网络配置中，2：网络配置完成
 * configuringPayload : ""      // 无论是否配网成功，都默认回填，
 * configResultCode : 101       // step 为2 时才回报，101 成功，201失败。
 * configResultDescription : ""  // 可忽略，扩展不同语言
 */
data class ConfigResultInfo constructor(val step: Int, val configuringPayload: String, val configResultCode: Int, val configResultDescription: String)
