/*
 * Draws a filled four-sided shape in the given color, as wide as the theme's banner shape width,
 * with a slanted bottom edge and a cut lower corner whose proportions depend on the side.
 */
package ca.talveno.mobile.android.details.gamestatus

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import ca.talveno.mobile.android.ui.SportsTheme

@Composable
fun AngledTeamShape(color: Color, side: AngledTeamShapeSide, modifier: Modifier = Modifier) {
    Canvas(modifier = modifier.width(SportsTheme.dimensions.gameStatusBannerShapeWidth),
        onDraw = onDraw@{
        val size = this.size

        val xFactor = if (side == AngledTeamShapeSide.START) {
            1f - 0.26f
        } else {
            0.26f
        }

        val yFactor = if (side == AngledTeamShapeSide.START) {
            0.55f
        } else {
            1f - 0.55f
        }

        // Example at 100 by 50 for START: corners (0,0), (100,0), (74,50), (0,27.5); for END the
        // last two are (26,50) and (0,22.5).
        drawPath(
            path = Path().apply {
                moveTo(0f, 0f)
                lineTo(size.width, 0f)
                lineTo(size.width * xFactor, size.height)
                lineTo(0f, size.height * yFactor)
                close()
            },
            color = color,
        )

    })
}
