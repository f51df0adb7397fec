package com.nortevik.wificonfig.model

enum class ConnectStep(val description: String) {
    RECEIVE_CONFIG("RECEIVE_CONFIG"), // 接受配网信息
    CONNECT_WIFI("CONNECT_WIFI"), // 路由器连接
    GET_IP("GET_IP"), // 获取IP
    DNS_RESOLVE("DNS_RESOLVE"), // DNS 解析
    CONNECT_SERVER("CONNECT_SERVER"), // 服务器连接
    UNKNOWN("unknown")
}
