package ca.talveno.mobile.android.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.components.SportsTopAppBar
import com.evtara.media.sdk.viewmodel.account.linking.AccountLinkingViewModel
import com.evtara.media.um.viewmodel.common.UmLegalFooterViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import kotlinx.coroutines.reactive.asFlow
import org.reactivestreams.Publisher

/**
 * The account linking screen: the top bar and the legal footer stay; between them the state shows
 * the linked subscriptions (their logos, or the no-subscription text) with the continue button, a
 * progress indicator while pending, or the error with its continue and stop buttons.
 */
@Composable
fun AccountLinkingView(viewModel: AccountLinkingViewModel) {
    val model by viewModel.observeAsState()
    SportsTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(SportsTheme.colors.primaryBackgroundColor)
                .systemBarsPadding()
        ) {
            SportsTopAppBar(content = model.topAppBarContent)
            Box(modifier = Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
                when (val state = model.stateViewModel) {
                    is AccountLinkingViewModel.StateViewModel.Success -> SuccessContent(state)
                    is AccountLinkingViewModel.StateViewModel.Error -> ErrorContent(state)
                    else -> CircularProgressIndicator(color = SportsTheme.colors.brandRedColor)
                }
            }
            LegalFooter(model.legalFooterViewModel)
        }
    }
}

@Composable
private fun SuccessContent(state: AccountLinkingViewModel.StateViewModel.Success) {
    StateColumn {
        VMDImage(viewModel = state.titleIcon, modifier = Modifier.size(48.dp))
        VMDText(viewModel = state.title, color = SportsTheme.colors.primaryTextColor, textAlign = TextAlign.Center, style = SportsTheme.typography.dialogTitle)
        VMDText(viewModel = state.description, color = SportsTheme.colors.secondaryTextColor, textAlign = TextAlign.Center, style = SportsTheme.typography.dialogDescription)
        VMDText(viewModel = state.subscriptionLabel, color = SportsTheme.colors.primaryTextColor, style = SportsTheme.typography.primary)
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            state.subscriptionLogos.forEach { VMDImage(viewModel = it, modifier = Modifier.height(32.dp)) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            VMDImage(viewModel = state.noSubscriptionIcon, modifier = Modifier.size(16.dp))
            VMDText(viewModel = state.noSubscriptionText, color = SportsTheme.colors.secondaryTextColor, style = SportsTheme.typography.primary)
        }
        LinkingButton(state.continueButton, filled = true)
    }
}

@Composable
private fun ErrorContent(state: AccountLinkingViewModel.StateViewModel.Error) {
    StateColumn {
        VMDImage(viewModel = state.titleIcon, modifier = Modifier.size(48.dp))
        VMDText(viewModel = state.title, color = SportsTheme.colors.primaryTextColor, textAlign = TextAlign.Center, style = SportsTheme.typography.dialogTitle)
        VMDText(viewModel = state.description, color = SportsTheme.colors.secondaryTextColor, textAlign = TextAlign.Center, style = SportsTheme.typography.dialogDescription)
        LinkingButton(state.continueFlowButton, filled = true)
        LinkingButton(state.stopFlowButton, filled = false)
    }
}

@Composable
private fun StateColumn(content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) { content() }
}

@Composable
private fun LinkingButton(button: VMDButtonViewModel<VMDTextContent>, filled: Boolean) {
    VMDButton(
        modifier = Modifier
            .fillMaxWidth()
            .background(if (filled) SportsTheme.colors.brandRedColor else Color.Transparent)
            .padding(vertical = 12.dp),
        viewModel = button
    ) {
        Text(text = it.text, color = if (filled) Color.White else SportsTheme.colors.primaryTextColor, style = SportsTheme.typography.primary)
    }
}

/** The UM legal footer (terms and privacy): each label is followed by its link button. */
@Composable
private fun LegalFooter(footer: UmLegalFooterViewModel) {
    val hidden by footer.hidden.asState(false)
    if (hidden == true) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(SportsTheme.colors.secondaryBackgroundColor)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally)
    ) {
        FooterLabel(footer.leftLabel)
        FooterButton(footer.leftButton)
        FooterLabel(footer.rightLabel)
        FooterButton(footer.rightButton)
    }
}

@Composable
private fun FooterLabel(label: LabelViewModel) {
    val text by label.text.asState("")
    Text(text = text.orEmpty(), color = SportsTheme.colors.secondaryTextColor, style = SportsTheme.typography.primary)
}

@Composable
private fun FooterButton(button: ButtonViewModel) {
    val text by button.text.asState("")
    val action by button.action.asState(null)
    Text(
        text = text.orEmpty(),
        modifier = Modifier.clickable { action?.execute() },
        color = SportsTheme.colors.primaryTextColor,
        style = SportsTheme.typography.primary
    )
}

@Composable
private fun <T : Any> Publisher<T>.asState(initial: T?): State<T?> = remember(this) { asFlow() }.collectAsState(initial)
