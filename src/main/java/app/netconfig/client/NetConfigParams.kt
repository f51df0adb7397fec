package app.netconfig.client

import java.util.UUID

data class NetConfigParams(
    // 配网方式
    val configType: Int,
    val deviceModel: String?,
    // 配网时，需要设备连接的mqtt服务器地址
    val mqttUrl: String?,
    // 需要配网的设备id, 可以为空字符串
    var deviceId: String = "",
    // 配网实例标识
    val configId: String = UUID.randomUUID().toString(),
    // 额外参数，用于自定义额外的参数
    var params: Any? = null
) {
    /** [configType] under the name the config screens read. */
    val type: Int
        get() = configType
}
