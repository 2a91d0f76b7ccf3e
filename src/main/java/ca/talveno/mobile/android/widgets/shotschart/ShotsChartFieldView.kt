/*
 * Renders a shot chart field: a stretched pitch image with one tappable dot per chart item laid
 * over it. ShotsChartFieldView collects the chart snapshot and the selected play id from the view
 * model, measures the field and passes each dot its item, a selection flag and the field size in
 * dp. ShotDot turns the item's coordinate into an offset, sizes and layers the dot by selection
 * and goal state, and forwards taps to the item's onTap. No dots are drawn until the snapshot flow
 * emits a non-null value.
 */
package ca.talveno.mobile.android.widgets.shotschart

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp

import com.evtara.media.sdk.viewmodel.chart.ChartItemViewModel
import com.evtara.media.sdk.viewmodel.widgets.shotschart.ShotChartViewModel
import com.dralanor.pilot.components.ui.pilotImageResourcePainter

// Width-to-height ratio of the field.
public const val SHOTS_CHART_FIELD_ASPECT_RATIO: Float = 1.0714285f

/**
 * Base dot diameter; a selected dot grows by twice dotBorderWidth, so its image keeps this size
 * inside the border.
 */
private val dotSize = 16.dp
private val dotBorderWidth = 2.dp
private val dotBorderColor = Color.White

/**
 * The field visualization: a pitch background with positioned shot-dot overlays.
 */
@Composable
public fun ShotsChartFieldView(
    model: ShotChartViewModel,
    modifier: Modifier = Modifier,
) {
    // Both flows start from null, so the first frames show only the pitch, and dots appear once
    // chartDataFlow emits.
    val snapshot by model.chartDataFlow.collectAsState(initial = null)
    val selectedId by model.selectedPlayIdFlow.collectAsState(initial = null)

    Box(
        modifier = modifier
            .aspectRatio(SHOTS_CHART_FIELD_ASPECT_RATIO)
            .clip(RoundedCornerShape(16.dp)),
        contentAlignment = Alignment.TopStart,
    ) {
        // Pitch background.
        Image(
            painter = pilotImageResourcePainter(model.backgroundImage.imageResource),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )

        // Measured inside the same aspect-ratio box as the background image, so dot positions
        // scale with the drawn pitch.
        BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
            val fieldWidth = maxWidth
            val fieldHeight = maxHeight

            snapshot?.dots?.forEach { item ->
                val isSelected = selectedId == item.id
                // Coordinates are multiplied by these sizes, so an x of 0.5 on a 300 dp wide field
                // puts the dot centre at 150 dp.
                ShotDot(
                    model = item,
                    isSelected = isSelected,
                    scaleX = fieldWidth.value,
                    scaleY = fieldHeight.value,
                )
            }
        }
    }
}

/**
 * Draws one dot centred on its item's scaled coordinate, larger and bordered when selected, and
 * calls the item's onTap when tapped.
 */
@Composable
private fun ShotDot(
    model: ChartItemViewModel,
    isSelected: Boolean,
    scaleX: Float,
    scaleY: Float,
) {
    // Items without an image draw nothing and cannot be tapped.
    val image = model.image ?: return
    // When selected, the white border adds 2 × borderWidth to the size.
    // Offset by half the size so the dot center stays in place regardless of selection state.
    val effectiveSize = if (isSelected) dotSize + dotBorderWidth * 2f else dotSize
    // Selected gives 16 + 2 × 2 = 20 dp and an offset of 10 dp, while unselected gives 16 dp and 8
    // dp, so the centre lands on the coordinate in both cases.
    val borderOffset = effectiveSize / 2f
    val xOffset = (model.coordinate.x * scaleX).dp - borderOffset
    val yOffset = (model.coordinate.y * scaleY).dp - borderOffset
    // Stacking order puts the selected dot over goal dots and goal dots over all others, so an
    // overlapping dot never hides the selection.
    val zIndex = when {
        isSelected -> 2f
        model.isGoal -> 1f
        else -> 0f
    }

    // Taps show no ripple because indication is null, and each tap goes straight to the item's
    // onTap.
    Box(
        modifier = Modifier
            .zIndex(zIndex)
            .size(effectiveSize)
            .offset(x = xOffset, y = yOffset)
            .then(
                if (isSelected) {
                    // Padding after the border insets the content by the border width, keeping the
                    // image at 16 dp inside the 20 dp box.
                    Modifier
                        .border(dotBorderWidth, dotBorderColor, CircleShape)
                        .padding(dotBorderWidth)
                } else {
                    Modifier
                }
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = { model.onTap() },
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // Fills the padded box, so the image is dotSize whether or not the border is drawn.
        Image(
            painter = pilotImageResourcePainter(image.imageResource),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            // Unselected dots are semi-transparent.
            alpha = if (isSelected) 1f else 0.6f,
        )
    }
}
