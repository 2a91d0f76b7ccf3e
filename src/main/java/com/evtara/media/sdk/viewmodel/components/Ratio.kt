/*
 * Holds an integer width and height pair that together describe a ratio.
 */
package com.evtara.media.sdk.viewmodel.components

data class Ratio(
    val width: Int,
    val height: Int
)
