/*
 * Shows a rounded yellow banner warning that a bet was removed from the slip, with an icon, a
 * centred message and a tinted close button. The warning view model is observed as Compose state,
 * so the row recomposes when it changes. Each child reads its content from the current observed
 * value through the cast helper at the bottom of the file.
 */
package ca.talveno.mobile.android.betting.slip

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.common.composable.VMDIconButton
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.gray900

import com.evtara.media.sdk.viewmodel.betting.betslippage.BetSlipRemovedWarningViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.material3.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

@Composable
fun BetRemovedWarning(
    warningViewModel: BetSlipRemovedWarningViewModel,
    modifier: Modifier = Modifier
) {
    // Reading through this State, rather than through warningViewModel directly, makes the
    // composable subscribe to changes, so image, message and button recompose together.
    val viewModel = warningViewModel.observeAsState()

    // Modifier order matters: the outer padding comes before clip and background, so the yellow
    // rounded area sits inside an 8dp side and 16dp bottom margin. The min height of 56dp lets the
    // banner grow for long messages.
    Row(
        modifier = modifier
            .padding(start = 8.dp, end = 8.dp, bottom = 16.dp)
            .fillMaxWidth()
            .heightIn(min = 56.dp)
            .clip(RoundedCornerShape(8.dp))
            .background(color = SportsTheme.colors.brandYellowColor),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {

        VMDImage(
            viewModel.getBetSlipViewModel().image,
            modifier = Modifier.padding(horizontal = 10.dp)
        )

        // weight(1f) gives the message all width left after the icon and close button, so those
        // keep their natural size and long text wraps instead of pushing them out.
        VMDText(
            modifier = Modifier.weight(1f),
            viewModel = viewModel.getBetSlipViewModel().message,
            color = Color.gray900(),
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            lineHeight = 14.sp,
        )

        // The close button draws the view model's image tinted to the same gray as the text, and
        // takes its content description from the separate accessibility label.
        VMDIconButton(
            modifier = Modifier.padding(start = 16.dp, end = 10.dp),
            viewModel = viewModel.getBetSlipViewModel().closeButton,
        ) { image: VMDImageContent ->
            Image(
                painter = image.image.painterResource(),
                contentDescription = viewModel.getBetSlipViewModel().closeButtonAccessibility.label,
                colorFilter = ColorFilter.tint(Color.gray900())
            )
        }
    }
}

/**
 * Unchecked cast of the observed value; it throws ClassCastException if the state holds any other
 * type.
 */
private fun State<*>.getBetSlipViewModel(): BetSlipRemovedWarningViewModel =
    (value as BetSlipRemovedWarningViewModel)
