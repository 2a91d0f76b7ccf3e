/*
 * Renders one row of a watch hub schedule table from a row view model: a start time and channel
 * logo column, optional lock and live icons, and a title, each with a loading placeholder while
 * the model reports loading. The model is observed as state, so any change to it recomposes the
 * whole row. When the model asks for live decoration, a thin bar in the brand red color is emitted
 * just before the row. Tapping runs the model's action block only while the action is enabled.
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
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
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
fun ScheduleTableRowItemView(itemViewModel: WatchHubScheduleTableRowViewModel, modifier: Modifier = Modifier) {
    // Delegated with by, so each read of model gets the latest observed state rather than a stale
    // copy.
    val model by itemViewModel.observeAsState()

    // The bar is a sibling of the Row, not a child, so it sits above the row only when the caller
    // lays items out vertically.
    if (model.showLiveDecoration) {
        LiveDecoration()
    }

    // The 64dp minimum keeps rows the same height while loading or with short titles, yet lets
    // wrapped titles grow the row; semantics(true) merges the children into one accessibility
    // node, which is then given the model's accessibility data and a Button role.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 64.dp)
            .padding(vertical = 10.dp, horizontal = 16.dp)
            .clickable(enabled = model.isActionEnabled) { model.actionBlock.invoke() }
            .semantics(true) { }
            .clearAndSetAccessibility(model.accessibilityViewData) { role = Role.Button },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The fixed 60dp width keeps start times and logos aligned from row to row whatever their
        // content width.
        Column(
            modifier = Modifier.width(60.dp),
            verticalArrangement = Arrangement.spacedBy(9.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            VMDText(
                modifier = Modifier.loadingPlaceholder(model.isLoading),
                viewModel = model.startTime,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = SportsTheme.typography.primary
            )
            // Because height(9.dp) comes first, fillMaxSize cannot change that height; inside the
            // 60dp column the logo ends up 60dp wide by 9dp tall.
            VMDImage(
                model.channelLogo,
                Modifier.height(9.dp)
                    .fillMaxSize()
                    .loadingPlaceholder(model.isLoading)
            )
        }

        // Horizontal padding of 12dp on each side separates the icons from the time column and the
        // title; icons hidden by their own models are handled by HiddenAsGone.
        Row(
            modifier = Modifier
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconView(
                itemViewModel = model,
                imageViewModel = model.lockIcon,
                modifier = Modifier.size(12.dp, 15.dp)
            )

            IconView(
                itemViewModel = model,
                imageViewModel = model.liveIcon,
                modifier = Modifier.size(21.dp, 16.dp)
            )
        }

        // No maxLines or overflow is set, so a long title wraps onto more lines instead of being
        // cut off.
        VMDText(
            modifier = Modifier.loadingPlaceholder(model.isLoading),
            viewModel = model.title,
            color = SportsTheme.colors.primaryTextColor,
            fontSize = 18.sp,
            style = SportsTheme.typography.alternateBold
        )
    }
}

/**
 * Takes the row model only to read isLoading, so the icon's placeholder follows the row's loading
 * state rather than the image model's.
 */
@Composable
private fun IconView(
    itemViewModel: WatchHubScheduleTableRowViewModel,
    imageViewModel: VMDImageViewModel,
    modifier: Modifier = Modifier
) {
    HiddenAsGone(imageViewModel) {
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            VMDImage(
                viewModel = imageViewModel,
                modifier = Modifier
                    .fillMaxSize()
                    .loadingPlaceholder(itemViewModel.isLoading)
            )
        }
    }
}

@Composable
private fun LiveDecoration() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(2.dp)
            .background(SportsTheme.colors.brandRedColor)
    )
}
