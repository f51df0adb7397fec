/*
 * Tags functions with a method string; SOURCE retention keeps it out of runtime reflection.
 */
package com.nortevik.cloud.common

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class Method(val value: String)
