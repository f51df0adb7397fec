package app.ble.core.session

import lib.ble.manager.BaseBleManager

/** A config session with a device over one link ([connection]; close() drops the link for good). */
class BleSession(val connection: BaseBleManager)
