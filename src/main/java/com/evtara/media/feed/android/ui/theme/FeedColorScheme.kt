/*
 * Defines the feed's color roles and three static composition locals that carry color schemes.
 * FeedDarkTheme puts the dark scheme into LocalFeedColors when dark mode is requested, and
 * otherwise leaves whatever LocalFeedColors already holds.
 */
package com.evtara.media.feed.android.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Every role defaults to Color.Unspecified, so a scheme built with no arguments carries no real
 * colors.
 */
@Immutable
class FeedColorScheme(
    val primary: Color = Color.Unspecified,
    val brandText: Color = Color.Unspecified,
    val primaryBackground: Color = Color.Unspecified,
    val secondaryBackground: Color = Color.Unspecified,
    val tertiaryBackground: Color = Color.Unspecified,
    val primaryText: Color = Color.Unspecified,
    val secondaryText: Color = Color.Unspecified,
    val primaryBorder: Color = Color.Unspecified,
    val secondaryBorder: Color = Color.Unspecified,
    val tertiaryBorder: Color = Color.Unspecified,
    val onPrimaryBackground: Color = Color.Unspecified,
    val primaryImageTintColor: Color = Color.Unspecified,
    val promoImageOverlayTextColor: Color = Color.Unspecified,
    val promoImageOverlayBackgroundColor: Color = Color.Unspecified,
    val promoImageOverlayLiveBackgroundColor: Color = Color.Unspecified,
)

/**
 * Content reads its current colors from here; unless an ancestor provides a scheme, it gets an
 * all-Unspecified one.
 */
val LocalFeedColors = staticCompositionLocalOf { FeedColorScheme() }

val LocalFeedLightColorScheme = staticCompositionLocalOf { FeedColorScheme() }

val LocalFeedDarkColorScheme = staticCompositionLocalOf { FeedColorScheme() }

@Composable
fun FeedDarkTheme(
    darkTheme: Boolean,
    content: @Composable () -> Unit
) {
    // The dark scheme is read from LocalFeedDarkColorScheme at this point, so an ancestor must
    // provide it for real colors to reach content.
    if (darkTheme) {
        CompositionLocalProvider(
            LocalFeedColors provides LocalFeedDarkColorScheme.current,
            content = content,
        )
    } else {
        // Light mode provides nothing new, so content sees whatever LocalFeedColors already holds;
        // LocalFeedLightColorScheme is not read here.
        content()
    }
}
