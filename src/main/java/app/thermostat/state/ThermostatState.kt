package app.thermostat.state

import app.core.Session
import app.dependencies.base.BaseRepository as SessionBase
import androidx.databinding.ObservableField
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

/*
 * The install flow of a sub-device (lock) passes its unit, device, hub, location and model through this shared
 * state; UnitViewModel.setUnitParams stores them.
 */
class ThermostatState(session: Session) : SessionBase(session) {
    var deviceId = ""
    var history = MediatorLiveData<String>()
    /**
     * Resets the five install-flow fields to their initial values; history, managerCode and
     * masterCode keep whatever they hold.
     */
    override fun clear() {
        unit = ""
        hubId = ""
        deviceId=""
        // -1 matches this field's initial value.
        locationId = -1
        deviceModel = ""
    }

    var unit=""

    var hubId =""
    var locationId=-1
    var deviceModel=""

    /** The label the device is added under before it has an id of its own ("addSubDevice"): its device id. */
    var deviceLabel: String
        get() = deviceId
        set(value) { deviceId = value }

    /** The lock's manager code, shown on the master-code and pairing screens. */
    val managerCode = MutableLiveData<String>()

    /** The master code entered for the lock. */
    val masterCode = ObservableField<String>()
}
