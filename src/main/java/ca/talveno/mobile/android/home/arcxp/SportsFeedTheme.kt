package ca.talveno.mobile.android.home.arcxp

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

/**
 * Wraps FeedTheme with the sports colors, typography, insets and cluster widget factory. Anything
 * that reads FeedTheme values must sit inside content to see them.
 */
@Composable
fun SportsFeedTheme(isMiniPlayerHeightRequired:Boolean = false,content: @Composable () -> Unit) {
    val feedColorLight = sportsFeedLightColorScheme()
    val feedColorDark = sportsFeedDarkColorScheme()
    // Only these three styles use the alternate font family. All other typography slots keep the
    // feedTypography defaults.
    val feedTypography = feedTypography(
        titleSmall = TextStyle(
            fontWeight = FontWeight.Normal,
            fontStyle = FontStyle.Normal,
            fontFamily = alternate,
        ),
        titleLarge = TextStyle(
            fontWeight = FontWeight.Bold,
            fontStyle = FontStyle.Normal,
            fontFamily = alternate,
        ),
        headlineSmall = TextStyle(
            fontWeight = FontWeight.ExtraBold,
            fontStyle = FontStyle.Normal,
            fontFamily = alternate,
        )
    )
    FeedTheme(
        feedColorSchemeLight = feedColorLight,
        feedColorSchemeDark = feedColorDark,
        feedTypography = feedTypography,
        feedInsets = sportsFeedInsets(isMiniPlayerHeightRequired),
        clusterWidgetViewFactory = SportsClusterWidgetViewFactory(),
        content = content,
    )
}

@Composable
private fun sportsFeedInsets(isMiniPlayerHeightRequired: Boolean): FeedInsets {
    // Only this flag changes the bar heights: 48 dp top and 56 dp bottom when true, zero for both
    // when false. The mini player height becomes the content padding either way.
    return if (isMiniPlayerHeightRequired) {
        // Collecting as state makes the theme recompose whenever the mini player height changes,
        // so the padding follows the player as it resizes.
        val heightState = JasperMiniPlayerState.height.collectAsState()
        feedInsets(
            topBarHeight = 48.dp,
            bottomBarHeight = 56.dp,
            contentPadding = readMiniPlayerHeight(heightState)
        )
    } else {
        val collectAsState = JasperMiniPlayerState.height.collectAsState()
        feedInsets(
            topBarHeight = 0.dp,
            bottomBarHeight = 0.dp,
            contentPadding = readMiniPlayerHeightCompact(collectAsState)
        )
    }
}

/**
 * This is a plain function, but it is called during composition, so reading value here still
 * subscribes the caller to height changes.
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
 * Both backgrounds are black here, so surfaces using the reverse background do not contrast with
 * the primary background in dark mode.
 */
@Composable
fun sportsFeedDarkColorScheme(): FeedColorScheme {
    return FeedColorScheme(
        brand = Color.red200(),
        accent = Color.red200New(),
        backgroundPrimary = Color.Black,
        backgroundPrimaryReverse = Color.Black,
        textPrimary = Color.White,
        textSecondary = Color.gray300(),
        textTertiary = Color.gray500(),
        divider = Color.gray300(),
        imageBackground = Color.gray300(),
        imagePlaceholder = Color.gray500(),
        imagePlaceholderIcon =Color.gray150(),
        adSpaceIndicator = Color.White,
        adBadgeBackground = Color.Black.copy(alpha = 0.7f),
        destructive = Color.red100()
    )
}

@Composable
fun sportsFeedLightColorScheme(): FeedColorScheme{
    return FeedColorScheme(
        brand = Color.red200(),
        accent = Color.red100(),
        backgroundPrimary = Color.gray50(),
        backgroundPrimaryReverse = Color.White,
        textPrimary = Color.gray750(),
        textSecondary = Color.gray500(),
        textTertiary = Color.gray50(),
        divider =   Color.gray750(),
        imageBackground =  Color.gray300(),
        imagePlaceholder = Color.gray150(),
        imagePlaceholderIcon =Color.gray900(),
        adSpaceIndicator = Color.White,
        adBadgeBackground = Color.Black.copy(alpha = 0.7f),
        destructive = Color.red100()
    )
}
