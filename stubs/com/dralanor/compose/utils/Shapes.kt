// Stand-in for the maker's Compose utilities (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.compose.utils

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Rounds the top corners only. */
fun RoundedCornerShapeTop(radius: Dp) = RoundedCornerShape(topStart = radius, topEnd = radius)

@Composable
fun SpacerVertical(height: Dp) = Spacer(Modifier.height(height))
