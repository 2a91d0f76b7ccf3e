package ca.talveno.mobile.android.details.gamestatus

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * Horizontal arrangement that spaces children by [space], places them by [alignment]
 * and optionally lays them out in reversed order.
 */
fun Arrangement.spacedBy(
  space: Dp,
  alignment: Alignment.Horizontal = Alignment.Start,
  reversed: Boolean = false,
): Arrangement.Horizontal {
  val spaced = spacedBy(space, alignment)
  if (!reversed) return spaced
  // Reversed: the children are arranged last first, with the same spacing and alignment.
  return object : Arrangement.Horizontal by spaced {
    override fun Density.arrange(totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) {
      val positions = IntArray(sizes.size)
      with(spaced) { arrange(totalSize, sizes.reversedArray(), layoutDirection, positions) }
      for (index in sizes.indices) {
        outPositions[index] = positions[sizes.lastIndex - index]
      }
    }
  }
}
