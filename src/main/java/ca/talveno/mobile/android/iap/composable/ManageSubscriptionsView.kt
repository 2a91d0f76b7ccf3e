package ca.talveno.mobile.android.iap.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.unit.dp
import ca.talveno.mobile.android.common.composable.GenericRetryableErrorView
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.components.SportsTopAppBar
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.evtara.media.sdk.viewmodel.iap.manage.ManageSubscriptionsViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.ManageBDUDetailsViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.managebdu.ManageBDUViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.managedtc.ManageIAPPlansDetailsViewModel
import com.evtara.media.sdk.viewmodel.iap.manage.managedtc.ManageIAPPlansViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

/**
 * The subscriptions screen: the top bar stays; below it the state shows the title and subtitle,
 * the in-app plans section and, when there is one, the TV provider section; a progress indicator
 * while pending; or the error with its retry button. Each section's row opens its details
 * (plan duration and price, change/cancel; provider manage/change/unlink) when tapped.
 */
@Composable
fun ManageSubscriptionsView(viewModel: ManageSubscriptionsViewModel) {
    // The state is replaced as the subscriptions load: the screen observes the view model for it.
    val screen by viewModel.observeAsState()
    val state by screen.stateViewModel.observeAsState()
    SportsTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(SportsTheme.colors.primaryBackgroundColor)
                .systemBarsPadding()
        ) {
            SportsTopAppBar(content = viewModel.topAppBarContent)
            val data = state.success ?: state.pending
            val error = state.error
            when {
                data != null -> DataContent(data)
                error != null -> GenericRetryableErrorView(errorTemplate = error)
                else -> Loading()
            }
        }
    }
}

@Composable
private fun DataContent(data: ManageSubscriptionsViewModel.DataStateViewModel) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        VMDText(viewModel = data.titleLabel, color = SportsTheme.colors.primaryTextColor, style = SportsTheme.typography.dialogTitle)
        VMDText(viewModel = data.subtitleLabel, color = SportsTheme.colors.secondaryTextColor, style = SportsTheme.typography.primary)
        IAPPlansSection(data.manageIAPPlansViewModel)
        data.manageBDUViewModel?.let { BDUSection(it) }
    }
}

@Composable
private fun IAPPlansSection(model: ManageIAPPlansViewModel) {
    val section by model.observeAsState()
    Section(section.titleLabel) {
        if (section.isLoading) Loading() else IAPPlanDetails(section.manageIAPPlansDetailsViewModel)
        TextImageButton(section.addSubscriptionButton)
    }
}

@Composable
private fun IAPPlanDetails(model: ManageIAPPlansDetailsViewModel) {
    val details by model.observeAsState()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { details.toggleDetails() },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        VMDImage(viewModel = details.logo, modifier = Modifier.size(40.dp))
        Column {
            VMDText(viewModel = details.subscriptionPurchaseTitleAndStatus, color = SportsTheme.colors.primaryTextColor, style = SportsTheme.typography.primary)
            VMDText(viewModel = details.subscriptionSubtitleLabel, color = SportsTheme.colors.secondaryTextColor, style = SportsTheme.typography.primary)
        }
    }
    if (details.isLoading) Loading()
    if (details.isExpanded) {
        val plan = details.iapPlanDetailsViewModel
        VMDText(viewModel = plan.subscriptionDuration, color = SportsTheme.colors.primaryTextColor, style = SportsTheme.typography.primary)
        VMDText(viewModel = plan.subscriptionPricing, color = SportsTheme.colors.primaryTextColor, style = SportsTheme.typography.primary)
        TextButton(plan.changePlanButton)
        TextButton(plan.cancelPlanButton)
        TextImageButton(details.manageButton)
    }
}

@Composable
private fun BDUSection(model: ManageBDUViewModel) {
    val section by model.observeAsState()
    Section(section.titleLabel) {
        if (section.isLoading) Loading() else BDUDetails(section.manageBDUDetailsViewModel)
        TextImageButton(section.addProviderButton)
    }
}

@Composable
private fun BDUDetails(model: ManageBDUDetailsViewModel) {
    val details by model.observeAsState()
    Column(modifier = Modifier.fillMaxWidth().clickable { details.toggleDetails() }) {
        VMDText(viewModel = details.providerTitleAndStatusLabel, color = SportsTheme.colors.primaryTextColor, style = SportsTheme.typography.primary)
        VMDText(viewModel = details.providerSubtitleLabel, color = SportsTheme.colors.secondaryTextColor, style = SportsTheme.typography.primary)
    }
    if (details.isLoading) Loading()
    if (details.isExpanded) {
        TextImageButton(details.manageButton)
        TextButton(details.changeButton)
        TextButton(details.unlinkButton)
    }
}

@Composable
private fun Section(title: VMDTextViewModel, content: @Composable () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(SportsTheme.colors.secondaryBackgroundColor)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        VMDText(viewModel = title, color = SportsTheme.colors.primaryTextColor, style = SportsTheme.typography.dialogTitle)
        content()
    }
}

@Composable
private fun TextButton(button: VMDButtonViewModel<VMDTextContent>) {
    VMDButton(modifier = Modifier.padding(vertical = 8.dp), viewModel = button) {
        Text(text = it.text, color = SportsTheme.colors.brandRedColor, style = SportsTheme.typography.primary)
    }
}

@Composable
private fun TextImageButton(button: VMDButtonViewModel<VMDTextImageDescriptorPairContent>) {
    VMDButton(modifier = Modifier.padding(vertical = 8.dp), viewModel = button) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            LocalImage(imageDescriptor = it.image, modifier = Modifier.size(20.dp))
            Text(text = it.text, color = SportsTheme.colors.primaryTextColor, style = SportsTheme.typography.primary)
        }
    }
}

@Composable
private fun Loading() {
    Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = SportsTheme.colors.brandRedColor)
    }
}
