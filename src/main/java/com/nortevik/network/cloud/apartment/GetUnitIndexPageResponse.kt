package com.nortevik.network.cloud.apartment

/**
 * Unit index page data: room lists, counts and binding counts for hubs, ts devices and
 * sub-devices.
 */
data class GetUnitIndexPageResponse(
    val hubRoomList: List<Room>,
    var hubCount: Int,
    var bindingHubCount: Int,
    var tsRoomList: List<Room>,
    val tsCount: Int,
    val bindingTsCount: Int,
    var subDeviceRoomList: List<Room>,
    var subDeviceCount: Int,
    var bindingSubDeviceCount: Int
)
