package app.apartment.unit

import com.nortevik.network.cloud.apartment.DeviceInfo

/*
 * Names the unit screen (UnitFragment) calls that the classes it uses declare differently.
 */

/** The serial number of a device (the cloud model calls it SNCode). */
val DeviceInfo.snCode: String
    get() = SNCode
