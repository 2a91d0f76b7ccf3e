package ca.talveno.mobile.android.common.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.talveno.mobile.android.ui.SportsTheme

/**
 * Dots under a pager however many pages it has: at most [maxDots] shown at once, the window
 * following the current page, and the dots at a window's edge smaller when more pages lie beyond
 * it. A tap on a dot hands its page to [onClick]. Nothing is shown for a single page.
 */
@Composable
fun InfinitePagerIndicator(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    maxDots: Int = 5,
    onClick: (Int) -> Unit = {}
) {
    val pageCount = pagerState.pageCount
    if (pageCount <= 1) return
    val current = pagerState.currentPage
    val visible = minOf(maxDots, pageCount)
    val first = (current - visible / 2).coerceIn(0, pageCount - visible)
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        for (page in first until first + visible) {
            val moreBeyond = (page == first && first > 0) || (page == first + visible - 1 && page < pageCount - 1)
            Box(
                modifier = Modifier
                    .size(if (moreBeyond) 5.dp else 8.dp)
                    .background(
                        if (page == current) SportsTheme.colors.primaryTextColor else SportsTheme.colors.secondaryTextColor,
                        CircleShape
                    )
                    .clickable { onClick(page) }
            )
        }
    }
}
