/*
 * Paged apartment list request: community id, filter text, page size and number.
 */
package com.nortevik.network.cloud.apartment

data class GetApartmentsRequest(
    val communityId: Int,
    val filter: String,
    val pageSize: Int,
    val pageNo: Int
)
