/*
 * Shows which baseball bases are occupied, as three diamond images in a Glance Box.
 * BaseballDiamondView stacks three full-size Rows with different alignments, and each Row places
 * one Base for index 0, 1 or 2. Each Base picks a theme colour by occupancy and draws a filled
 * diamond bitmap through createDiamondBitmap.
 */
package ca.talveno.mobile.android.nativewidget.games.composable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.size
import ca.talveno.mobile.android.nativewidget.NWTheme
import com.evtara.media.widgets.usecase.viewdata.NWGameStatusViewData

@Composable
fun Base(isOccupied: Boolean, size: Dp = 15.dp, modifier: GlanceModifier = GlanceModifier) {
    // Occupied bases use the brand red and empty ones the tertiary border colour, each resolved
    // against the current context to an ARGB int.
    val colorArgb = if (isOccupied) NWTheme.colors.brandRedColor.getColor(LocalContext.current).toArgb() else NWTheme.colors.tertiaryBorderColor.getColor(LocalContext.current).toArgb()
    // Keyed on size and colour, so the bitmap is only redrawn when one of them changes; the dp
    // number is truncated and used as a pixel count.
    val bitmap = remember(size, colorArgb) { createDiamondBitmap(size.value.toInt(), colorArgb) }
    Image(
        provider = ImageProvider(bitmap),
        contentDescription = "Diamond",
        modifier = modifier
    )
}

@Composable
fun BaseballDiamondView(baseballData: NWGameStatusViewData.SportData.Baseball, size: Dp = 15.dp, modifier: GlanceModifier = GlanceModifier) {
    // The box is twice the base size wide and 1.5 times high, plus 5%: at 15.dp that is 31.5 by
    // 23.625 dp.
    Box (modifier = modifier
        .size(
            width = (size*2) * 1.05f,
            height = (size*1.5f) * 1.05f
        ))
    {
        // Index 0 sits in the bottom right corner.
        Row(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.End,
            verticalAlignment = Alignment.Bottom
        ) {
            Base(
                isOccupied = baseballData.baseOccupiedIndexes.contains(0),
                size = size,
                modifier = GlanceModifier.size(size)
            )
        }

        // Index 1 is centred at the top.
        Row(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalAlignment = Alignment.Top
        ) {
            Base(
                isOccupied = baseballData.baseOccupiedIndexes.contains(1),
                size = size,
                modifier = GlanceModifier.size(size)
            )
        }

        // Index 2 sits in the bottom left corner.
        Row(
            modifier = GlanceModifier.fillMaxSize(),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.Bottom
        ) {
            Base(
                isOccupied = baseballData.baseOccupiedIndexes.contains(2),
                size = size,
                modifier = GlanceModifier.size(size)
            )
        }
    }
}

private fun createDiamondBitmap(size: Int, colorCode: Int): Bitmap {
    // createBitmap throws for a size of zero or less, which a dp value below 1 gives after
    // truncation.
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val paint = Paint().apply {
        color = colorCode
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    val path = Path().apply {
        // The path joins the edge midpoints clockwise from the top, so a 15-pixel bitmap gets the
        // vertices (7.5,0), (15,7.5), (7.5,15) and (0,7.5).
        moveTo(size / 2f, 0f)
        lineTo(size.toFloat(), size / 2f)
        lineTo(size / 2f, size.toFloat())
        lineTo(0f, size / 2f)
        close()
    }

    // Draw the diamond
    canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
    canvas.drawPath(path, paint)
    return bitmap
}
