package ca.talveno.mobile.android.details.gamestatus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Dp
import unnamed.AlignedArrangementPlacement
import unnamed.SpacedHorizontalArrangement

/**
 * Horizontal arrangement that spaces children by [space], places them by [alignment]
 * and optionally lays them out in reversed order.
 */
fun Arrangement.spacedBy(
  space: Dp,
  alignment: Alignment.Horizontal = Alignment.Start,
  reversed: Boolean = false,
): Arrangement.Horizontal =
  SpacedHorizontalArrangement(space, reversed, AlignedArrangementPlacement(alignment, 4))
