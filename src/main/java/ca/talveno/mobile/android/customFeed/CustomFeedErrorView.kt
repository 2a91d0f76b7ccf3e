/*
 * Renders a full-screen error state for the custom feed from a GenericRetryableErrorViewModel: an
 * icon, a title and a message centered on the secondary background, with an outlined retry button
 * below them. The view model is observed as Compose state, and each child reads its parts from
 * that latest value. The retry button is wrapped in HiddenAsGone, which is given the same
 * retryButton view model that the button draws. A preview builds the view model with a red alert
 * drawable, two fixed texts and null as its last argument.
 */
package ca.talveno.mobile.android.customFeed

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.R
import com.evtara.media.articles.ui.vmd.HiddenAsGone
import ca.talveno.mobile.android.common.composable.SportsOutlinedButton
import ca.talveno.mobile.android.preview.PreviewSmallLargeTablet
import ca.talveno.mobile.android.preview.SportsPreview
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.common.GenericRetryableErrorViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText

@Composable
fun CustomFeedErrorView(
    modifier: Modifier = Modifier,
    genericRetryableErrorViewModel: GenericRetryableErrorViewModel
) {
    // Delegated with by, so each read of errorViewModel below goes through the observed state and
    // picks up the latest value.
    val errorViewModel by genericRetryableErrorViewModel.observeAsState()
    // spacedBy with CenterVertically puts a 20dp gap between the text group and the button and
    // centers the pair in the full height, while the 40dp horizontal padding narrows the width the
    // centered text can wrap in.
    Column(
        modifier
            .fillMaxSize()
            .background(SportsTheme.colors.secondaryBackgroundColor)
            .padding(horizontal = 40.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Uses the same 20dp spacing as the outer column, so the gaps between icon, title and
        // message match the gap down to the button.
        Column(
            // icon, title and message are read as one accessibility node
            modifier = Modifier.semantics(mergeDescendants = true) { },
            verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The tint filter recolors the icon with the theme's tertiary tint, so even the red
            // drawable used in the preview is drawn in that tint.
            VMDImage(
                errorViewModel.errorIcon,
                colorFilter = ColorFilter.tint(SportsTheme.colors.tertiaryImageTintColor)
            )
            VMDText(
                viewModel = errorViewModel.errorTitle,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 30.sp,
                style = SportsTheme.typography.alternateBold,
                textAlign = TextAlign.Center
            )
            // The message is set at half the title's size, 15sp against 30sp, and passes
            // FontFamily.SansSerif next to its style.
            VMDText(
                viewModel = errorViewModel.errorMessage,
                color = SportsTheme.colors.primaryTextColor,
                fontSize = 15.sp,
                style = SportsTheme.typography.alternateMedium,
                fontFamily = FontFamily.SansSerif,
                textAlign = TextAlign.Center
            )
        }
        HiddenAsGone(errorViewModel.retryButton) {
            // The content lambda receives the button's content and draws only its text.
            SportsOutlinedButton(
                buttonViewModel = errorViewModel.retryButton,
                colors = ButtonDefaults.outlinedButtonColors(backgroundColor = SportsTheme.colors.primaryButtonColor),
                borderStroke = BorderStroke(2.dp, SportsTheme.colors.primaryBorderColor),
                contentPadding = PaddingValues(horizontal = 30.dp, vertical = 12.dp)
            ) { content ->
                Text(text = content.text)
            }
        }
    }

}

@PreviewSmallLargeTablet
@Composable
@Preview(showBackground = true)
fun CustomFeedErrorViewPreview() {
    SportsPreview {
        // The null last argument is the value the view reads as retryButton.
        CustomFeedErrorView(
            genericRetryableErrorViewModel = GenericRetryableErrorViewModel(
                ImageViewModel(
                    R.drawable.asset_detail_alert_large_red,
                    null,
                    null
                ),
                TextViewModel("Error"),
                TextViewModel("Something went wrong"),
                null
            )
        )
    }
}
