package com.nortevik.arizesetup

import com.nortevik.network.cloud.device.DeviceApiV2
import com.nortevik.network.cloud.device.GetDeviceTypesResponse
import io.reactivex.Observable

/**
 * The device types of the cloud, as MainActivity reads them (DeviceApiV2.getDeviceTypes()).
 */
val DeviceApiV2.deviceTypes: Observable<GetDeviceTypesResponse>
    get() = getDeviceTypes()
