/*
 * Tags a function with a class; source retention means reflection never sees it.
 */
package com.nortevik.cloud.common

import kotlin.reflect.KClass

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class RequestType(val value: KClass<*>)
