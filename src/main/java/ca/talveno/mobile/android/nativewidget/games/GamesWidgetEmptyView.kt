/*
 * Draws the games widget for when there are no events, from NWGameStatusViewData.Empty.
 * GamesWidgetEmptyView reads the night-mode flag from the context configuration and fills a themed
 * full-size Box. Inside it, emptyViewContent stacks up to three overlapping layers: a refresh row
 * pinned to the top, and a centered column with an optional image, a title and a subtitle. A third
 * layer, the last-updated text pinned to the bottom, is added only when lastUpdated is present.
 * The refresh callback is wired only to the refresh icon, the column is clickable only when a
 * deeplink is given, and spoken labels come from the view data through semantics.
 */
package ca.talveno.mobile.android.nativewidget.games

import android.annotation.SuppressLint
import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.selectableGroup
import androidx.glance.background
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.width
import androidx.glance.semantics.SemanticsPropertyReceiver
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextStyle
import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.extensions.coerceScalingAtMost
import ca.talveno.mobile.android.nativewidget.NWTheme
import ca.talveno.mobile.android.nativewidget.RemoteImage
import ca.talveno.mobile.android.nativewidget.navigateToDeeplink
import ca.talveno.mobile.android.nativewidget.nwTextStyle
import coil3.size.Size
import com.evtara.media.widgets.usecase.viewdata.NWGameStatusViewData
import com.dralanor.coffeeshop.extensions.dpToPx

/**
 * Games widget content shown when there are no events.
 */
@SuppressLint("LocalContextConfigurationRead")
@Composable
internal fun GamesWidgetEmptyView(
    viewData: NWGameStatusViewData.Empty,
    refresh: () -> Unit,
) {
    var darkMode = false

    val context = LocalContext.current
    // The infix 'and' binds tighter than '==', so the masked night bits are compared to
    // UI_MODE_NIGHT_YES; darkMode is true only in night mode and is later handed to RemoteImage.
    darkMode = context.resources.configuration.uiMode and
        Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    // Center alignment places the content column in the middle; the top and bottom layers fill the
    // whole box and align themselves.
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .background(NWTheme.colors.primaryBackgroundColor),
        contentAlignment = Alignment.Center,
    ) {
        emptyViewContent(viewData, refresh, darkMode)
    }
}

@Composable
private fun emptyViewContent(
    viewData: NWGameStatusViewData.Empty,
    refresh: () -> Unit,
    darkMode: Boolean,
) {
    // This full-size box uses top-center alignment to hold the refresh row at the top edge while
    // it overlaps the centered column; it has 16 dp padding on the left, top and right and none at
    // the bottom.
    Box(
        modifier = GlanceModifier
            .fillMaxSize()
            .padding(16.dp, 16.dp, 16.dp, 0.dp),
        contentAlignment = Alignment.TopCenter,
    ) {
        refreshRow(refresh, viewData)
    }

    Column(
        modifier = GlanceModifier
            .fillMaxWidth()
            .let {
                // An empty deeplink leaves the column without a click action instead of attaching
                // a navigation to nothing.
                if (viewData.deeplink.isNotEmpty()) it.clickable(navigateToDeeplink(viewData.deeplink))
                else it
            }
            .semantics { this.setAccessibilityDescription(viewData) },
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        emptyColumnContent(viewData, darkMode)
    }

    val lastUpdated = viewData.lastUpdated
    // The bottom layer is added only when lastUpdated is non-null; it uses the same padding as the
    // top box but aligns to the bottom center.
    if (lastUpdated != null) {
        Box(
            modifier = GlanceModifier
                .fillMaxSize()
                .padding(16.dp, 16.dp, 16.dp, 0.dp),
            contentAlignment = Alignment.BottomCenter,
        ) {
            lastUpdatedContent(lastUpdated)
        }
    }
}

@Composable
private fun refreshRow(
    refresh: () -> Unit,
    viewData: NWGameStatusViewData.Empty,
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = GlanceModifier.fillMaxWidth()
    ) {
        refreshRowItems(refresh, viewData)
    }
}

@Composable
private fun RowScope.refreshRowItems(
    refresh: () -> Unit,
    viewData: NWGameStatusViewData.Empty,
) {
    // The icon passes no contentDescription of its own, so its spoken label comes only from the
    // semantics block; a tap runs the refresh callback.
    Image(
        provider = ImageProvider(R.drawable.ic_refresh),
        contentDescription = null,
        modifier = GlanceModifier
            .height(12.dp)
            .clickable { refresh() }
            .semantics { this.setRefreshButtonDescription(viewData) },
    )

    // This weighted spacer takes the remaining row width, which pushes the refresh icon to the
    // left end and the logo to the right end.
    Spacer(GlanceModifier.defaultWeight())

    Image(
        provider = ImageProvider(R.drawable.ic_brand_logo),
        contentDescription = null,
        modifier = GlanceModifier.width(50.dp),
    )
}

@Composable
private fun ColumnScope.emptyColumnContent(
    viewData: NWGameStatusViewData.Empty,
    darkMode: Boolean,
) {
    // No image is drawn when it is null; the 48 dp square is converted to pixels for the requested
    // size, and darkMode is passed as isDarkTheme.
    viewData.image?.let {
        RemoteImage(
            image = it,
            context = LocalContext.current,
            size = Size(48.dpToPx, 48.dpToPx),
            isDarkTheme = darkMode,
        )
    }

    Text(
        text = viewData.title,
        style = nwTextStyle(
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
        ),
    )

    Spacer(GlanceModifier.height(8.dp))

    // The subtitle builds a TextStyle directly with the theme's secondary text color, at a smaller
    // size than the bold 18 sp title.
    Text(
        text = viewData.subtitle,
        style = TextStyle(
            color = NWTheme.colors.secondaryTextColor,
            fontSize = 10.sp,
            textAlign = TextAlign.Center,
        ),
    )
}

@Composable
private fun lastUpdatedContent(
    lastUpdated: String,
) {
    Column(
        modifier = GlanceModifier
            .selectableGroup()
            .padding(0.dp, 0.dp, 0.dp, 2.dp),
    ) {
        lastUpdatedText(lastUpdated)
    }
}

@Composable
private fun ColumnScope.lastUpdatedText(
    lastUpdatedText: String,
) {
    Text(
        text = lastUpdatedText,
        style = nwTextStyle(
            fontSize = 8.sp.coerceScalingAtMost(10.sp, LocalContext.current),
            textAlign = TextAlign.Center,
        ),
    )
}

// region Accessibility
private fun SemanticsPropertyReceiver.setAccessibilityDescription(viewData: NWGameStatusViewData.Empty) {
    // This sets the spoken description for the whole content column, so the image, title and
    // subtitle are announced through this one label.
    contentDescription = viewData.accessibilityLabel
}

private fun SemanticsPropertyReceiver.setRefreshButtonDescription(viewData: NWGameStatusViewData.Empty) {
    // This gives the refresh icon its spoken label, since its Image call sets contentDescription
    // to null.
    contentDescription = viewData.refreshButtonAccessibilityLabel
}
// endregion
