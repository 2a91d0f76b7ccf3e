/*
 * Draws a 120dp tappable live-schedule card from a WatchHubWidgetViewModel.LiveSchedule. It
 * observes the view model's state, picks a background layout based on screen width, and places a
 * centered title, subtitle and arrow icon on top. A tap calls the view model's actionBlock
 * directly and shows a ripple tinted with the theme's primary text color. The background is
 * declared first inside the Box, so the text column is painted over it.
 */
package ca.talveno.mobile.android.watchhub

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.R
import ca.talveno.mobile.android.common.composable.FontSizeRange
import ca.talveno.mobile.android.common.composable.VMDAutosizeText
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.evtara.media.utils.ui.screenWidth
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText

@Composable
fun LiveScheduleWidgetView(liveScheduleViewModel: WatchHubWidgetViewModel.LiveSchedule, modifier: Modifier = Modifier) {
    // Because state is a delegated property, every read of state.title or state.subtitle below
    // recomposes the card whenever the view model emits a new state.
    val state by liveScheduleViewModel.observeAsState()

    // The caller's modifier is applied first, then the fixed height and the click handling. The
    // interaction source is remembered so the same instance survives recomposition.
    Box(modifier = modifier
        .height(120.dp)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = ripple(color = SportsTheme.colors.primaryTextColor),
            role = Role.Button,
            onClick = liveScheduleViewModel.actionBlock,
        ), contentAlignment = Alignment.TopStart) {
        when {
            // On screens narrower than tablet10InchesPortrait, one image fills the whole card and
            // is cropped to cover it, whatever the card's aspect ratio.
            screenWidth() < SportsTheme.dimensions.tablet10InchesPortrait -> {
                Image(
                    painter = painterResource(id = R.drawable.bg_watchhub_live_schedule_widget),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                )
            }
            else -> {
                // On wider screens the image keeps its aspect ratio at full height on the left,
                // and the remaining width gets a gradient instead of a stretched image.
                Row(modifier = Modifier.fillMaxSize(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    Image(
                        painter = painterResource(id = R.drawable.bg_watchhub_live_schedule_widget),
                        contentDescription = "",
                        modifier = Modifier.fillMaxHeight(),
                        alignment = Alignment.CenterStart,
                        contentScale = ContentScale.FillHeight
                    )
                    // weight(1f) gives this Box all the row width left after the image. Its
                    // gradient runs from the secondary background color on the left to the primary
                    // one on the right.
                    Box(
                        modifier = Modifier
                            .fillMaxHeight()
                            .weight(1f)
                            .background(brush = Brush.horizontalGradient(listOf(SportsTheme.colors.secondaryBackgroundColor, SportsTheme.colors.primaryBackgroundColor)))
                    )
                }
            }
        }

        // align(Center) centers the text over whichever background branch ran, because it is
        // placed relative to the outer Box and not the Row.
        Column(
            modifier = Modifier.align(Alignment.Center),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The title is autosized within FontSizeRange(30.sp) and ends with an ellipsis when it
            // still does not fit.
            VMDAutosizeText(
                state.title,
                FontSizeRange(30.sp),
                color = SportsTheme.colors.primaryTextColor,
                overflow = TextOverflow.Ellipsis
            )
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The subtitle is fixed at 16sp on a single line, so long text is cut with an
                // ellipsis instead of pushing the arrow onto a new line.
                VMDText(
                    viewModel = state.subtitle,
                    color = SportsTheme.colors.primaryTextColor,
                    fontSize = 16.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = SportsTheme.typography.alternateCondensedBold,

                    )
                // The arrow is drawn in a fixed 8 by 14dp box, and ContentScale.Fit scales the
                // drawable to fit inside it without distortion.
                Image(
                    painter = painterResource(id = R.drawable.triangle_right),
                    contentDescription = "",
                    modifier = Modifier
                        .height(14.dp)
                        .width(8.dp),
                    contentScale = ContentScale.Fit
                )
            }
        }
    }

}
