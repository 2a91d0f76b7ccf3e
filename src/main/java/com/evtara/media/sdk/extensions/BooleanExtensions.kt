/*
 * Small Boolean conversions to an integer and a null-tolerant negation.
 */
package com.evtara.media.sdk.extensions

fun Boolean.toInt() = if (this) 1 else 0
/**
 * Null yields valueWhenNull, which defaults to true.
 */
fun Boolean?.toggle(valueWhenNull: Boolean = true) = this?.not() ?: valueWhenNull
