/*
 * Draws a 1 dp horizontal divider in the theme's tertiary border colour when isDark is true, which
 * is the default; otherwise it is transparent but still takes up its space.
 */
package com.evtara.media.feed.android.ui.internal.pagefeed

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.evtara.media.feed.android.ui.theme.FeedTheme

@Composable
internal fun FeedHorizontalDivider(
    modifier: Modifier = Modifier,
    isDark: Boolean = true
) {
    HorizontalDivider(
        modifier,
        thickness = 1.dp,
        color = if (isDark) FeedTheme.colors.tertiaryBorder else Color.Transparent
    )
}
