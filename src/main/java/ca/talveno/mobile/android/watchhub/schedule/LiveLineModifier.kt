/*
 * Composable modifier factory that adds the live line to the time grid. It observes the model's
 * live indicator span and, while that span is non-null, attaches a cached draw step whose x
 * position follows the list's scroll offset; with no span it returns the modifier unchanged.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.platform.LocalDensity

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.watchhub.schedule.livegrid.WatchHubScheduleLiveGridViewModel
import com.dralanor.compose.utils.extensions.toPx
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState

internal class LiveLineModifier(
    private val liveGridModel: WatchHubScheduleLiveGridViewModel,
    private val listState: LazyListState
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // Pixel width of one minuteWidth unit, used as the span width in all offset math.
        val density = with(LocalDensity.current) { minuteWidth.toPx() }
        val scrollIndicatorSpan by liveGridModel.observeAsState(WatchHubScheduleLiveGridViewModel::liveIndicatorSpan, 0)
        val colorSportsRed = SportsTheme.colors.brandRedColor
        // Copied to a local so the null check below smart-casts it.
        val liveIndicatorSpan = scrollIndicatorSpan
        // Keyed on listState, so the derived offset state is reused across recompositions for the
        // same list.
        val scrollOffset = remember(listState) {
            derivedStateOf(ScrollOffsetProvider(listState, density))
        }

        return if (liveIndicatorSpan != null) {
            val modifierSizePx = timeRowHeight.toPx()
            val drawWithCache = remember(liveIndicatorSpan, density, scrollOffset, modifierSizePx, colorSportsRed) {
                LiveLineDrawWithCache(liveIndicatorSpan, density, modifierSizePx, scrollOffset, colorSportsRed)
            }
            modifier.drawWithCache(drawWithCache)
        } else {
            modifier
        }
    }

    companion object {
        fun readScrollFraction(state: State<Float>): Float = state.value
    }
}
