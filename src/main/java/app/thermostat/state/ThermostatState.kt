package app.thermostat.state

import app.core.Session
import app.dependencies.base.BaseRepository as SessionBase
import androidx.databinding.ObservableField
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

class ThermostatState(session: Session) : SessionBase(session) {
    var serial = ""
    var history = MediatorLiveData<String>()
    override fun clear() {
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

    /*
     * The install flow of a sub-device (lock) passes its unit, device, hub, location and model through this shared
     * state; UnitViewModel.setUnitParams stores them as status, serial, token, index and label.
     */
    var unit: String
        get() = status
        set(value) { status = value }

    var deviceId: String
        get() = serial
        set(value) { serial = value }

    /** The label the device is added under before it has an id of its own ("addSubDevice"): its device id. */
    var deviceLabel: String
        get() = serial
        set(value) { serial = value }

    var hubId: String
        get() = token
        set(value) { token = value }

    var locationId: Int
        get() = index
        set(value) { index = value }

    var deviceModel: String
        get() = label
        set(value) { label = value }

    /** The lock's manager code, shown on the master-code and pairing screens. */
    val managerCode = MutableLiveData<String>()

    /** The master code entered for the lock. */
    val masterCode = ObservableField<String>()
}
