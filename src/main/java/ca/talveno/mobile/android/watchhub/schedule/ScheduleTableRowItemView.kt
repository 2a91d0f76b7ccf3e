/*
 * Renders one schedule row from an observed view model: a column with a start time and channel
 * logo, then lock and live icons, then a title. While the state reports loading, each of these
 * shows as a loading placeholder. ScheduleTableRowItemView reads the state once per recomposition
 * and passes it to IconView for both icons. It places LiveDecoration before the row when the state
 * asks for it. A click runs the state's command only while the action is enabled.
 */
package ca.talveno.mobile.android.watchhub.schedule

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evtara.media.articles.ui.vmd.HiddenAsGone
import ca.talveno.mobile.android.extensions.clearAndSetAccessibility
import ca.talveno.mobile.android.extensions.loadingPlaceholder
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.watchhub.schedule.table.item.row.WatchHubScheduleTableRowViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText

@Composable
fun ScheduleTableRowItemView(model: WatchHubScheduleTableRowViewModel, modifier: Modifier = Modifier) {
    // The delegated state recomposes this function on each change, and every read below uses the
    // same snapshot, so the texts, images and placeholders stay consistent.
    val viewState by model.observeAsState()

    // The decoration is emitted as a sibling ahead of the Row, in the caller's layout scope rather
    // than inside the row, so where it lands depends on the caller's container.
    if (viewState.showLiveDecoration) {
        LiveDecoration()
    }

    Row(
        modifier.then(
            Modifier
                .fillMaxWidth()
                .heightIn(min = 64.dp)
                .padding(horizontal = 16.dp, vertical = 10.dp)
                .clickable(enabled = viewState.isActionEnabled) {
                    // A null command makes an enabled click do nothing.
                    viewState.clickCommand?.execute()
                }
                .semantics(mergeDescendants = true) {
                }
                .clearAndSetAccessibility(viewState.accessibilityViewData) {
                }
        ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The fixed 60dp width keeps time and logo lined up across rows whatever their content,
        // with 9dp between them.
        Column(
            modifier = Modifier.width(60.dp),
            verticalArrangement = Arrangement.spacedBy(9.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            VMDText(
                viewModel = viewState.startTime,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 14.sp,
                style = SportsTheme.typography.primary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.loadingPlaceholder(containerIsLoading = viewState.isLoading)
            )
            // The fixed 9dp height is applied before fillMaxSize, so fillMaxSize can only stretch
            // the width, to the column's 60dp, and the height stays 9dp.
            VMDImage(
                viewModel = viewState.channelLogo,
                modifier = Modifier
                    .height(9.dp)
                    .fillMaxSize()
                    .loadingPlaceholder(
                        containerIsLoading = viewState.isLoading
                    )
            )
        }
        // The 12dp padding on both sides separates the icons from the time column and the title;
        // the lock icon is 12 by 15dp and the live icon is 21 by 16dp.
        Row(
            modifier = Modifier.padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            IconView(model = viewState, icon = viewState.lockIcon, modifier = Modifier.size(12.dp, 15.dp))
            IconView(model = viewState, icon = viewState.liveIcon, modifier = Modifier.size(21.dp, 16.dp))
        }
        // Unlike the start time, no overflow is set here, and the title gets whatever width
        // remains after the time column and the icons.
        VMDText(
            viewModel = viewState.title,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 18.sp,
            style = SportsTheme.typography.alternateBold,
            modifier = Modifier.loadingPlaceholder(
                containerIsLoading = viewState.isLoading
            )
        )
    }
}

/**
 * Takes the whole row state only for isLoading, so each icon's placeholder follows the row's
 * loading flag rather than the icon's own state; the tint recolors every image with the primary
 * text color.
 */
@Composable
fun IconView(model: WatchHubScheduleTableRowViewModel, icon: VMDImageViewModel, modifier: Modifier) {
    HiddenAsGone(icon) {
        VMDImage(
            viewModel = icon,
            contentScale = ContentScale.FillWidth,
            modifier = modifier.loadingPlaceholder(containerIsLoading = model.isLoading),
            colorFilter = ColorFilter.tint(SportsTheme.colors.primaryTextColor)
        )
    }
}

/**
 * A full-width 2dp bar in the brand red color, drawn only for rows whose state asks for live
 * decoration.
 */
@Composable
fun LiveDecoration() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(2.dp)
            .background(SportsTheme.colors.brandRedColor)
    )
}
