/*
 * Holds a screen's width and height in density-independent pixels.
 */
package com.evtara.media.utils.ui

import androidx.compose.ui.unit.Dp

data class ScreenDimensions(
    val widthDp: Dp,
    val heightDp: Dp
)
