/*
 * Body for searchApartments: a community id plus query and filter strings.
 */
package com.nortevik.network.cloud.apartment

data class SearchApartmentsRequest(
        val communityId: Int,
        val query: String,
        val filter: String
    )
