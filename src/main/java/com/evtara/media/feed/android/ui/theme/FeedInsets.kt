/*
 * Holds tab bar and bottom inset amounts, all 0.dp by default, and provides them through
 * LocalFeedInsets. A composable helper adds the system navigation bar height to the bottom
 * amounts.
 */
package com.evtara.media.feed.android.ui.theme

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Immutable
class FeedInsets(
    val tabBarInsets: Dp = 0.dp,
    val bottomNavigationBarInsets: Dp = 0.dp,
    val additionalBottomInsets: Dp = 0.dp
)

fun feedInsets(
    tabBarInsets: Dp = 0.dp,
    bottomNavigationBarInsets: Dp = 0.dp,
    additionalBottomInsets: Dp = 0.dp
) = FeedInsets(
    tabBarInsets = tabBarInsets,
    bottomNavigationBarInsets = bottomNavigationBarInsets,
    additionalBottomInsets = additionalBottomInsets
)

val LocalFeedInsets = staticCompositionLocalOf { feedInsets() }

/**
 * Sums the navigation bar's bottom padding with bottomNavigationBarInsets and
 * additionalBottomInsets; tabBarInsets is not included. For example, a 48.dp system bar plus 56.dp
 * and 8.dp gives 112.dp.
 */
@Composable
fun FeedInsets.bottomBarInsets() =
    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() +
            this.bottomNavigationBarInsets + this.additionalBottomInsets
