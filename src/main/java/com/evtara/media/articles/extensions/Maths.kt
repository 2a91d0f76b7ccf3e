/*
 * Linear interpolation: amount 0 gives start, 1 gives stop, 0.5 the midpoint.
 */
package com.evtara.media.articles.extensions

fun lerp(start: Float, stop: Float, amount: Float): Float = (1 - amount) * start + stop * amount
