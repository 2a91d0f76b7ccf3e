/*
 * Supplies shared Compose lambdas for more-page buttons and previews. Two button-content lambdas
 * draw a MorePageButtonContent either as a column with the icon above the title or as a row with
 * icon and title, plus an optional right icon at the far end. Each passes its content to a private
 * composable. The icon, title and rightIcon fields are nullable, and a null one is left out. Two
 * preview lambdas build MorePageView from a factory view model, one in UIState.ERROR and one in
 * the factory's default state.
 */
package ca.talveno.mobile.android.more

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.common.composable.ConfigImageView
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.factories.PilotViewModelFactoryPreview
import com.evtara.media.sdk.preview.UIState
import com.evtara.media.sdk.viewmodel.more.MorePageButtonContent
import com.dralanor.compose.utils.SpacerVertical

// Button content with the icon stacked above the title.
internal val morePageVerticalButtonContent: @Composable BoxScope.(MorePageButtonContent) -> Unit =
    { content ->
        VerticalButton(this, content)
    }

// Button content laid out in a row, with an optional trailing icon.
internal val morePageHorizontalButtonContent: @Composable BoxScope.(MorePageButtonContent) -> Unit =
    { content ->
        HorizontalButton(this, content)
    }

/**
 * Calls createMorePageViewModel with no argument, so the preview uses whatever state the factory
 * gives by default.
 */
internal val morePageDefaultPreview: @Composable (PilotViewModelFactoryPreview) -> Unit = {
    DefaultPreview(it)
}

internal val morePageErrorPreview: @Composable (PilotViewModelFactoryPreview) -> Unit = {
    ErrorPreview(it)
}

@Composable
private fun HorizontalButton(scope: BoxScope, content: MorePageButtonContent) {
    // The outer row holds two children: a leading group and the right icon, which is pushed to the
    // end edge.
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the icon-and-title group take all width the right icon leaves over, so a
        // long title cannot push the right icon off the row.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically) {
            // With no icon, spacedBy adds no gap, so the title starts right at the padded edge.
            content.icon?.let {
                ConfigImageView(
                    it,
                    modifier = Modifier
                        .size(24.dp)
                )
            }
            content.title?.let {
                Text(
                    text = it,
                    color = SportsTheme.colors.primaryTextColor,
                    fontSize = 16.sp,
                    style = SportsTheme.typography.alternateBold,
                )
            }
        }
        // The trailing icon is drawn at 16dp, smaller than the 24dp leading icon, and appears only
        // when rightIcon is set.
        content.rightIcon?.let {
            ConfigImageView(
                it,
                modifier = Modifier
                    .size(16.dp)
            )
        }
    }
}

@Composable
private fun VerticalButton(scope: BoxScope, content: MorePageButtonContent) {
    // The clip comes before the padding, so the 8dp rounded corners apply to the whole box and not
    // only to the padded inner area.
    Column(modifier = Modifier
        .fillMaxSize()
        .clip(RoundedCornerShape(8.dp))
        .padding(
            vertical = 16.dp
        ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start) {
        content.icon?.let {
            ConfigImageView(
                it,
                modifier = Modifier
                    .padding(start = 16.dp)
                    .size(24.dp)
            )
            // The 12dp spacer sits inside the icon branch, so a button without an icon has its
            // title at the top with no empty gap above it.
            SpacerVertical(12.dp)
        }
        // The title's 16dp start padding matches the icon's start inset, so their left edges line
        // up. The 8dp end padding keeps wrapped text off the right edge.
        content.title?.let {
            Text(
                text = it,
                modifier = Modifier.padding(
                    start = 16.dp,
                    end = 8.dp
                ),
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 16.sp,
                style = SportsTheme.typography.alternateBold,
            )
        }
    }
}

@Composable
private fun ErrorPreview(it: PilotViewModelFactoryPreview) {
    // UIState.ERROR gives the view model its error state, so this preview shows the error layout
    // of MorePageView.
    MorePageView(
        it.createMorePageViewModel(
            UIState.ERROR
        )
    )
}

@Composable
private fun DefaultPreview(it: PilotViewModelFactoryPreview) {
    MorePageView(
        it.createMorePageViewModel()
    )
}
