/*
 * Tags classes with a string value; SOURCE retention keeps it out of runtime reflection.
 */
package com.nortevik.cloud.common

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class CloudInterface(val value: String)
