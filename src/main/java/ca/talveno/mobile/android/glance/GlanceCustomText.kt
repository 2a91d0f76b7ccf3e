/*
 * Renders a string in a font resource to a bitmap and shows it as a Glance Image. CustomFontText
 * passes text, size, colour, spacing and font to renderTextToBitmap. That function builds a
 * TextPaint, sizes an ARGB bitmap from the text metrics plus fixed padding, and draws the text
 * into it. The bitmap is wrapped in an ImageProvider with no content description.
 */
package ca.talveno.mobile.android.glance

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.text.TextPaint
import android.util.TypedValue
import androidx.annotation.FontRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.core.content.res.ResourcesCompat
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalContext
import ca.talveno.mobile.android.extensions.coerceScalingAtMost

@Composable
fun CustomFontText(
    text: String,
    @FontRes font : Int,
    fontSize : TextUnit,
    modifier: GlanceModifier = GlanceModifier,
    color: Color = Color.Black,
    letterSpacing : TextUnit = 0.1.sp.coerceScalingAtMost(context = LocalContext.current)
) {

    // Only the number of letterSpacing is passed on, and Paint reads letter spacing in ems, so a
    // value of 0.1 means a tenth of the text size.
    val bitmap = renderTextToBitmap(
        LocalContext.current,
        text,
        fontSize,
        color,
        letterSpacing.value,
        font
    ) // render bitmap from custom font in Jetpack Compose

    val provider = ImageProvider(bitmap)
    Image(provider = provider, contentDescription = null, modifier = modifier)
}

/**
 * The conversion goes through display metrics, so density and font scale both apply; for example,
 * 14sp at density 2 and font scale 1 gives 28px.
 */
private fun spToPx(sp: Float, context: Context): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics
    )

private fun renderTextToBitmap(
    context: Context,
    text: String,
    fontSize: TextUnit,
    color: Color,
    letterSpacing: Float,
    font: Int
): Bitmap {
    val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = spToPx(fontSize.value, context)
        this.color = color.toArgb()
        textAlign = Paint.Align.LEFT
        this.letterSpacing = letterSpacing
        // If getFont returns null, the paint draws with the default typeface.
        typeface = ResourcesCompat.getFont(context,font)
    }

    // ascent() is negative above the baseline, so negating it gives the distance from the top edge
    // down to the baseline.
    val baseline = -paint.ascent() // space above the text for baseline alignment
    val width = (paint.measureText(text) + 5f).toInt()
    // Of the 15px of extra height, 10px go above the glyphs through the draw offset below and 5px
    // remain under the descent; with ascent -20 and descent 5, the height is 40, the baseline sits
    // at 30 and the descent ends at 35.
    val height = (baseline + paint.descent() + 15f).toInt()

    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = android.graphics.Canvas(bitmap)
    canvas.drawText(text, 0f, baseline + 10f, paint)
    return bitmap
}
