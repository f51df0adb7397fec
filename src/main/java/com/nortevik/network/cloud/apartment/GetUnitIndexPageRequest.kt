/*
 * Asks for the unit index page of one apartment, by its id.
 */
package com.nortevik.network.cloud.apartment

data class GetUnitIndexPageRequest(
    val apartmentId: Int
)
