package app.thermostat.state

import app.core.Session
import app.core.base.SessionBase
import l.n.n_2

class ThermostatState(session: Session) : SessionBase(session) {
    var serial = ""
    var history = n_2<String>()
    override fun reset() {
        status = ""
        token = ""
        serial=""
        index = -1
        label = ""
    }

    var status=""

    var token =""
    var index=-1
    var label=""
}
