/*
 * Builds the sports feed's Compose theme and wraps the caller's content in the library's
 * FeedTheme. The theme holds light and dark color schemes, typography that uses the alternate font
 * family at three weights, insets that follow the mini-player height, and the sports cluster
 * widget factory. The dark or light choice defaults to the system setting, but the caller can
 * force it. Insets are recomputed during composition, so a change in JasperMiniPlayerState.height
 * reaches the feed without the caller doing anything.
 */
package ca.talveno.mobile.android.home.arcxp

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import ca.talveno.mobile.android.common.compose.alternate
import ca.talveno.mobile.android.common.state.JasperMiniPlayerState
import ca.talveno.mobile.android.ui.gray150
import ca.talveno.mobile.android.ui.gray300
import ca.talveno.mobile.android.ui.gray50
import ca.talveno.mobile.android.ui.gray500
import ca.talveno.mobile.android.ui.gray750
import ca.talveno.mobile.android.ui.gray900
import ca.talveno.mobile.android.ui.red100
import ca.talveno.mobile.android.ui.red200
import ca.talveno.mobile.android.ui.red200New

import com.evtara.media.feed.android.ui.theme.FeedColorScheme
import com.evtara.media.feed.android.ui.theme.FeedInsets
import com.evtara.media.feed.android.ui.theme.FeedTheme
import com.evtara.media.feed.android.ui.theme.feedInsets
import com.evtara.media.feed.android.ui.theme.feedTypography

@Composable
fun SportsFeedTheme(isMiniPlayerHeightRequired:Boolean = false, isDarkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // Both schemes are built on every composition and handed to FeedTheme along with the darkTheme
    // flag.
    val feedColorLight = sportsFeedLightColorScheme()
    val feedColorDark = sportsFeedDarkColorScheme()
    // Only the alternate styles are set here. All three use normal, non-italic style and differ
    // only in weight: Normal, Bold and ExtraBold.
    val feedTypography = feedTypography(
        alternate = TextStyle(
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontFamily = alternate,
        ),
        alternateBold = TextStyle(
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontFamily = alternate,
        ),
        alternateExtraBold = TextStyle(
            fontWeight = FontWeight.ExtraBold,
            fontStyle = FontStyle.Normal,
            fontFamily = alternate,
        )
    )
    FeedTheme(
        lightColorScheme = feedColorLight,
        darkColorScheme = feedColorDark,
        darkTheme = isDarkTheme,
        typography = feedTypography,
        insets = sportsFeedInsets(isMiniPlayerHeightRequired),
        factory = SportsClusterWidgetViewFactory(),
        content = content,
    )
}

@Composable
private fun sportsFeedInsets(isMiniPlayerHeightRequired: Boolean): FeedInsets {
    // When the flag is true, the insets reserve a 48 dp tab bar and a 56 dp bottom navigation bar,
    // plus the current mini-player height. When it is false, both bar insets are 0 dp and only the
    // mini-player height is added.
    return if (isMiniPlayerHeightRequired) {
        // collectAsState subscribes to the height flow while this composable stays in composition,
        // so a new height recomposes the theme with updated insets.
        val heightState = JasperMiniPlayerState.height.collectAsState()
        feedInsets(
            tabBarInsets = 48.dp,
            bottomNavigationBarInsets = 56.dp,
            additionalBottomInsets = readMiniPlayerHeight(heightState)
        )
    } else {
        val collectAsState = JasperMiniPlayerState.height.collectAsState()
        feedInsets(
            tabBarInsets = 0.dp,
            bottomNavigationBarInsets = 0.dp,
            additionalBottomInsets = readMiniPlayerHeightCompact(collectAsState)
        )
    }
}

/**
 * Reads State.value during composition, which records the read so that later height changes
 * recompose the caller.
 */
private fun readMiniPlayerHeight(heightState: State<Dp>): Dp {
    val value: Dp = heightState.value
    return value
}

private fun readMiniPlayerHeightCompact(heightState: State<Dp>): Dp {
    val value: Dp = heightState.value
    return value
}

/**
 * Black backgrounds with white primary text and gray borders and secondary text. Primary and the
 * live overlay use the same reds as the light scheme. The promo overlay background is black at 70%
 * alpha.
 */
@Composable
fun sportsFeedDarkColorScheme(): FeedColorScheme {
    return FeedColorScheme(
        primary = Color.red200(),
        brandText = Color.red200New(),
        primaryBackground = Color.Black,
        secondaryBackground = Color.Black,
        primaryText = Color.White,
        onPrimaryBackground = Color.White,
        secondaryText = Color.gray300(),
        secondaryBorder = Color.gray500(),
        tertiaryBorder = Color.gray300(),
        tertiaryBackground = Color.gray300(),
        primaryBorder = Color.gray500(),
        primaryImageTintColor =Color.gray150(),
        promoImageOverlayTextColor = Color.White,
        promoImageOverlayBackgroundColor = Color.Black.copy(alpha = 0.7f),
        promoImageOverlayLiveBackgroundColor = Color.red100()
    )
}

/**
 * Gray-50 primary and white secondary backgrounds with gray-750 text. The promo overlay colors
 * match the dark scheme, so overlays look the same in both modes.
 */
@Composable
fun sportsFeedLightColorScheme(): FeedColorScheme{
    return FeedColorScheme(
        primary = Color.red200(),
        brandText = Color.red100(),
        primaryBackground = Color.gray50(),
        secondaryBackground = Color.White,
        primaryText = Color.gray750(),
        onPrimaryBackground = Color.gray750(),
        secondaryText = Color.gray500(),
        secondaryBorder = Color.gray50(),
        tertiaryBorder =   Color.gray750(),
        tertiaryBackground =  Color.gray300(),
        primaryBorder = Color.gray150(),
        primaryImageTintColor =Color.gray900(),
        promoImageOverlayTextColor = Color.White,
        promoImageOverlayBackgroundColor = Color.Black.copy(alpha = 0.7f),
        promoImageOverlayLiveBackgroundColor = Color.red100()
    )
}
