package ca.talveno.mobile.android.betting.fab

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

private val arrowHeight = 8.dp
private val arrowWidth = 16.dp
private val cornerRadius = 8.dp

/**
 * The bet slip onboarding tooltip's outline: a rounded box with an arrow below it, whose tip sits
 * [offset] from the tooltip's start edge (the end edge is the start in right-to-left layouts). The
 * arrow takes the bottom [arrowHeight] of the tooltip, which its content leaves free.
 */
internal class TooltipShape(private val offset: Dp) : Shape {

  override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
    with(density) {
      val arrowHeightPx = arrowHeight.toPx()
      val halfArrowPx = arrowWidth.toPx() / 2
      val radiusPx = cornerRadius.toPx()
      val boxBottom = size.height - arrowHeightPx
      // The tip stays where the arrow's base fits between the rounded corners.
      val fromStart = offset.toPx().coerceIn(radiusPx + halfArrowPx, (size.width - radiusPx - halfArrowPx).coerceAtLeast(radiusPx + halfArrowPx))
      val tipX = if (layoutDirection == LayoutDirection.Ltr) fromStart else size.width - fromStart
      val path = Path().apply {
        addRoundRect(RoundRect(0f, 0f, size.width, boxBottom, CornerRadius(radiusPx)))
        moveTo(tipX - halfArrowPx, boxBottom)
        lineTo(tipX, size.height)
        lineTo(tipX + halfArrowPx, boxBottom)
        close()
      }
      return Outline.Generic(path)
    }
  }
}
