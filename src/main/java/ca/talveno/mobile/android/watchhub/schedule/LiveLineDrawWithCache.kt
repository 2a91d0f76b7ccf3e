/*
 * Builds the cached draw step for the live line, a vertical line from a fixed top offset to the
 * bottom of the drawn area.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.runtime.State
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class LiveLineDrawWithCache(
    private val liveIndicatorSpan: Int?,
    private val spanWidthPx: Float,
    private val yOffsetPx: Float,
    private val scrollFractionState: State<Float>,
    private val color: Color
) : Function1<CacheDrawScope, DrawResult> {
    override fun invoke(cacheScope: CacheDrawScope): DrawResult {
        // Span 45 at 4px each, scrolled 120px, gives x = 60; the !! throws on a null span, which
        // LiveLineModifier checks first.
        val x = (liveIndicatorSpan!! * spanWidthPx) - LiveLineModifier.readScrollFraction(scrollFractionState)
        val start = Offset(x, yOffsetPx)
        val end = Offset(x, cacheScope.size.height)
        val strokeWidth = with(cacheScope) { 1.dp.toPx() }
        return cacheScope.onDrawWithContent(LiveLineDrawLambda(x, color, start, end, strokeWidth))
    }
}
