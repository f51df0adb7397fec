/*
 * Immutable typed reply holding an integer code, plus an optional message and result.
 */
package com.nortevik.cloud.common

data class PassResponse<T>(
    val code: Int,
    val msg: String?,
    val result: T?
)
