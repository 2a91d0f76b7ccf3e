package ca.talveno.mobile.android.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/**
 * Converts a dimension value from [TextUnit] into density agnostic pixels (dp).
 */
@Composable
fun TextUnit.toDp(): Dp = with(LocalDensity.current) { toDp() }
