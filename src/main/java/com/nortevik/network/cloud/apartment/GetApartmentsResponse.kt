/*
 * Apartment list result: a total count and a replaceable apartment list.
 */
package com.nortevik.network.cloud.apartment

data class GetApartmentsResponse(
    val totalCount: Int,
    var apartments: List<Apartment>
)
