/*
 * Draws one watch hub collection button. The identifiable button view model is observed as Compose
 * state, and its content is handed to VMDButton. The content lambda then lays out that content's
 * text followed by its image in a row. Icon height and text size both come from width thresholds,
 * so the same item is larger on wide screens. The theme supplies the colours, corner radius and
 * border.
 */
package ca.talveno.mobile.android.watchhub

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.watchhub.widgets.WatchHubWidgetViewModel
import com.evtara.media.utils.ui.valueWithWidthThresholds
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDButton

@Composable
fun VideoSeeCollectionItemView(
    vmdIdentifiableButtonViewModel: WatchHubWidgetViewModel.VMDIdentifiableButtonViewModel,
    modifier: Modifier = Modifier
) {
    // Delegating with by reads the observed state's value, so a change in the view model
    // recomposes the button with the new content.
    val viewModel by vmdIdentifiableButtonViewModel.observeAsState()

    // Each pair ties a width threshold to a size. 16.dp goes with the 10-inch landscape tablet
    // threshold and 12.dp with 0.dp, the lowest threshold.
    val imageSize: Dp = valueWithWidthThresholds(
        SportsTheme.dimensions.tablet10InchesLandscape to 16.dp,
        0.dp to 12.dp
    )

    // Uses the same thresholds as imageSize, so text and icon switch sizes together: 20.sp on the
    // tablet threshold, 15.sp below it.
    val textSize: TextUnit = valueWithWidthThresholds(
        SportsTheme.dimensions.tablet10InchesLandscape to 20.sp,
        0.dp to 15.sp
    )

    VMDButton(
        viewModel = viewModel.content,
        modifier = modifier.clip(
            RoundedCornerShape(SportsTheme.dimensions.buttonCornerRadius)
        ).border(
            width = 1.dp,
            color = SportsTheme.colors.secondaryBorderColor,
            shape = RoundedCornerShape(SportsTheme.dimensions.buttonCornerRadius)
        ),
        colors = ButtonDefaults.buttonColors(
            containerColor = SportsTheme.colors.secondaryBackgroundColor,
            contentColor = SportsTheme.colors.primaryTextColor
        ),
    ) {
        // The text comes first and the image after it, with 8.dp between them, and both are
        // centred vertically.
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = it.text,
                fontSize = textSize,
                style = SportsTheme.typography.alternateBold
            )
            // Having no content description, the image is skipped by accessibility services and
            // the text alone labels the button. FillHeight fixes its height at imageSize and lets
            // its width follow the aspect ratio.
            Image(
                painter = painterResource(it.image),
                contentDescription = null,
                modifier = Modifier.height(imageSize),
                contentScale = ContentScale.FillHeight
            )
        }
    }
}
