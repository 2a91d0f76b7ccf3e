/*
 * Builds the default feed typography and declares the static composition local that carries it.
 * FeedTheme provides the chosen instance. Readers outside any provider get a freshly built
 * default.
 */
package com.evtara.media.feed.android.ui.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Because the local is static, changing the provided value recomposes the whole subtree instead of
 * tracking individual reads, which suits theme data that rarely changes.
 */
val localFeedTypography: ProvidableCompositionLocal<FeedTypography> =
    staticCompositionLocalOf { feedTypography() }

/**
 * Every default uses the platform default font, so primary and alternate look the same until
 * callers pass other styles. Only the weight differs: Normal, Bold or ExtraBold.
 */
fun feedTypography(
    primary: TextStyle = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal
    ),
    primaryBold: TextStyle = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold
    ),
    alternate: TextStyle = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Normal
    ),
    alternateBold: TextStyle = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.Bold
    ),
    alternateExtraBold: TextStyle = TextStyle(
        fontFamily = FontFamily.Default,
        fontWeight = FontWeight.ExtraBold
    )
) = FeedTypography(
    primary = primary,
    primaryBold = primaryBold,
    alternate = alternate,
    alternateBold = alternateBold,
    alternateExtraBold = alternateExtraBold
)
