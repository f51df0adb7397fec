package app.apartment.unit

import android.content.Context
import app.apartment.community.CommunityRepository
import com.nortevik.arizesetup.device.AddDeviceActivity
import com.nortevik.network.cloud.apartment.DeviceInfo

/*
 * Names the unit screen (UnitFragment, DeleteResultObserver) calls that the classes it uses declare differently.
 */

/** The serial number of a device (the cloud model calls it SNCode). */
val DeviceInfo.snCode: String
    get() = SNCode

/**
 * Opens the add-device flow for a tile of the unit: [AddDeviceActivity.start], with the unit's name given as [roomId].
 * startIntent: 1 = pick the model first, 2 = add (scan / enter the SN) the given model, 3 = connect a device already added.
 */
fun AddDeviceActivity.Companion.moveToAdd(
    context: Context,
    startIntent: Int,
    isHub: Boolean,
    hubId: String = "",
    locationId: Int = -1,
    deviceId: String = "",
    roomId: String = "",
    deviceName: String = "",
    deviceModel: String = "",
    deviceType: String = "",
    snCode: String = ""
) {
    start(context, startIntent, isHub, hubId, locationId, deviceId, roomId, deviceName, deviceModel, deviceType, snCode)
}

/**
 * Announces the current community again, so that the unit lists observing it load again (after a device of a unit
 * was deleted its counts changed).
 */
fun CommunityRepository.refresh() {
    currentCommunityLiveData.value?.let {
        currentCommunityLiveData.value = it
    }
}
