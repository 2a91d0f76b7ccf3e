package ca.talveno.mobile.android.common.composable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.common.GenericRetryableErrorViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel

/**
 * A screen's error state: icon, title and message in the middle, the retry button under them.
 */
@Composable
fun GenericRetryableErrorView(modifier: Modifier = Modifier, screenState: GenericErrorViewModel) =
    ErrorContent(modifier, screenState.errorIcon, screenState.errorTitle, screenState.errorMessage, screenState.retryButton)

/**
 * A widget's error state (the same view, its model named as the widget templates name it).
 */
@Composable
fun GenericRetryableErrorView(errorTemplate: GenericErrorViewModel, modifier: Modifier = Modifier) =
    GenericRetryableErrorView(modifier, errorTemplate)

@Composable
fun GenericRetryableErrorView(error: GenericRetryableErrorViewModel, modifier: Modifier = Modifier) =
    ErrorContent(modifier, error.errorIcon, error.errorTitle, error.errorMessage, error.retryButton)

@Composable
private fun ErrorContent(
    modifier: Modifier,
    icon: VMDImageViewModel,
    title: VMDTextViewModel,
    message: VMDTextViewModel,
    retryButton: VMDButtonViewModel<VMDTextContent>,
) {
    Column(
        modifier
            .fillMaxSize()
            .background(SportsTheme.colors.secondaryBackgroundColor)
            .padding(horizontal = 40.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Icon, title and message are read as one accessibility node; the button stays its own.
        Column(
            modifier = Modifier.semantics(mergeDescendants = true) { },
            verticalArrangement = Arrangement.spacedBy(20.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            VMDImage(icon, colorFilter = ColorFilter.tint(SportsTheme.colors.tertiaryImageTintColor))
            VMDText(viewModel = title, color = SportsTheme.colors.primaryTextColor, fontSize = 24.sp, textAlign = TextAlign.Center)
            VMDText(viewModel = message, color = SportsTheme.colors.primaryTextColor, fontSize = 15.sp, textAlign = TextAlign.Center)
        }
        VMDButton(
            modifier = Modifier
                .background(SportsTheme.colors.primaryButtonColor)
                .border(BorderStroke(2.dp, SportsTheme.colors.primaryBorderColor))
                .padding(horizontal = 30.dp, vertical = 12.dp),
            viewModel = retryButton,
        ) { content ->
            // The label takes the content colour of Material's outlined button colours, as the first
            // commit's retry button on primaryButtonColor (CustomFeedErrorView) does.
            Text(text = content.text, color = MaterialTheme.colors.primary)
        }
    }
}
