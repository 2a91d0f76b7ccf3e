// Stand-in for the maker's Compose utilities (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.compose.utils.extensions

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** Runs [onClick] when the view is clicked; with no [onClick] the view is left as it is (not clickable). */
fun Modifier.clickable(onClick: (() -> Unit)?): Modifier =
    if (onClick != null) this.clickable(enabled = true, onClick = onClick) else this

/** This size in pixels on the current screen. */
@Composable
fun Dp.toPx(): Float = with(LocalDensity.current) { this@toPx.toPx() }
