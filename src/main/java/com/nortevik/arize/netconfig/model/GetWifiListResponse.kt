package com.nortevik.arize.netconfig.model

data class GetWifiListResponse(
        var result: Int, // 表示错误码，如：返回1 则是获取成功
        var totalPage: Int, // 总页数
        var currentPage: Int, // 当前页
        // SSID: "" 且 AUTH: 0 且 RSSI: 0，表示该页没有找到WI-FI
        var wifiList: List<BleWiFI>
)
