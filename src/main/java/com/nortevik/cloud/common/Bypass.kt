/*
 * Tags functions with a method string, defaulting to METHOD_BYPASS_V2; SOURCE retention keeps it
 * out of runtime reflection.
 */
package com.nortevik.cloud.common

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class Bypass(val value: String = METHOD_BYPASS_V2)
