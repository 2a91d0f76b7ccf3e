package ca.talveno.mobile.android.welcome

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ca.talveno.mobile.android.ui.SportsTheme
import com.evtara.media.sdk.viewmodel.welcome.AccountWelcomePageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.painterResource
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

/**
 * The welcome page: the background image (its landscape form when the screen is wider than tall),
 * the brand logo and the close button stay; below them the state shows the offer (titles,
 * subscribe, restore and sign-in with their warnings, "what is it"), a progress indicator while
 * pending, or the error with its retry button.
 */
@Composable
fun AccountWelcomeView(viewModel: AccountWelcomePageViewModel) {
    val state by viewModel.stateViewModel.observeAsState()
    SportsTheme {
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .background(SportsTheme.colors.primaryBackgroundColor)
        ) {
            VMDImage(
                viewModel = if (maxWidth > maxHeight) viewModel.backgroundImageLandscape else viewModel.backgroundImage,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .systemBarsPadding()
                    .verticalScroll(rememberScrollState())
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    VMDButton(viewModel = viewModel.closeButton) { CloseIcon(it) }
                }
                VMDImage(viewModel = viewModel.brandLogo, modifier = Modifier.height(48.dp))
                val success = state.success ?: state.pending
                val error = state.error
                when {
                    success != null && !success.isLoading -> DataContent(success)
                    success == null && error != null -> ErrorContent(error)
                    else -> CircularProgressIndicator(color = SportsTheme.colors.brandRedColor)
                }
            }
        }
    }
}

@Composable
private fun CloseIcon(content: VMDImageContent) {
    Image(
        painter = content.image.painterResource(),
        contentDescription = content.contentDescription,
        modifier = Modifier.size(24.dp)
    )
}

@Composable
private fun DataContent(data: AccountWelcomePageViewModel.DataStateViewModel) {
    Column(
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VMDText(viewModel = data.title, color = SportsTheme.colors.primaryTextColor, textAlign = TextAlign.Center, style = SportsTheme.typography.dialogDescription)
        VMDText(viewModel = data.titleBold, color = SportsTheme.colors.primaryTextColor, textAlign = TextAlign.Center, style = SportsTheme.typography.dialogTitle)
        WelcomeButton(data.subscribeButton, filled = true)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            VMDImage(viewModel = data.subscribeWarningLogo, modifier = Modifier.size(16.dp))
            VMDText(viewModel = data.subscribeWarningText, color = SportsTheme.colors.secondaryTextColor, style = SportsTheme.typography.primary)
        }
        VMDButton(viewModel = data.restorePurchaseButton) { content -> ButtonLabel(content, SportsTheme.colors.primaryTextColor) }
        WelcomeButton(data.signInButton, filled = false)
        VMDText(viewModel = data.signInWarningText, color = SportsTheme.colors.secondaryTextColor, textAlign = TextAlign.Center, style = SportsTheme.typography.primary)
        VMDButton(viewModel = data.whatIsTSNPlusButton) { ButtonLabel(it, SportsTheme.colors.primaryTextColor) }
    }
}

@Composable
private fun ErrorContent(error: AccountWelcomePageViewModel.ErrorStateViewModel) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        VMDText(viewModel = error.descriptionLabel, color = SportsTheme.colors.primaryTextColor, textAlign = TextAlign.Center, style = SportsTheme.typography.dialogDescription)
        WelcomeButton(error.retryButton, filled = true)
    }
}

@Composable
private fun WelcomeButton(button: VMDButtonViewModel<VMDTextContent>, filled: Boolean) {
    VMDButton(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (filled) SportsTheme.colors.brandRedColor else Color.Transparent)
            .padding(vertical = 12.dp),
        viewModel = button
    ) {
        Text(
            text = it.text,
            color = if (filled) Color.White else SportsTheme.colors.primaryTextColor,
            style = SportsTheme.typography.primary
        )
    }
}

/** A text button's label; the restore button shows a progress indicator while its request runs. */
@Composable
private fun ButtonLabel(content: VMDContent, color: Color) {
    Box(modifier = Modifier.padding(8.dp), contentAlignment = Alignment.Center) {
        if (content is VMDTextContent) {
            Text(text = content.text, color = color, style = SportsTheme.typography.primary)
        } else {
            CircularProgressIndicator(modifier = Modifier.size(24.dp), color = color)
        }
    }
}
