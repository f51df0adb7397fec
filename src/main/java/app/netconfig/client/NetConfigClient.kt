package app.netconfig.client

import com.nortevik.arize.netconfig.model.SendWifiConfigRequest
import o.b.f
import p.j

abstract class NetConfigClient(val config: NetConfigParams) {

    abstract fun sendWifiConfig(request: SendWifiConfigRequest): f<j>
}
