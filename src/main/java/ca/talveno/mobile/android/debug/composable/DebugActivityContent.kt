package ca.talveno.mobile.android.debug.composable

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.talveno.mobile.android.common.utils.toComposeColor
import ca.talveno.mobile.android.ui.SportsTheme
import ca.talveno.mobile.android.ui.components.SportsTopAppBar
import com.evtara.media.sdk.declarativeviewmodel.components.CodeViewModel
import com.evtara.media.sdk.declarativeviewmodel.components.TextFieldAndButtonViewModel
import com.evtara.media.sdk.declarativeviewmodel.debug.DebugViewModel
import com.evtara.media.sdk.declarativeviewmodel.debug.OverridePropertyListItemViewModel
import com.evtara.media.sdk.declarativeviewmodel.properties.ColoredTextContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextFieldViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDBasicTextField
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.dralanor.trikot.kword.I18N

/**
 * The debug screen: under the top bar, each labelled value (ids, tokens, subscriptions, betting,
 * scheduled notifications, player version, location, app usage) as code, the environment picker,
 * the test buttons, the overridable properties (a switch or a text field each), the override action
 * fields with their buttons and the save button. Back runs [onBack].
 */
@Composable
fun DebugActivityContent(viewModel: DebugViewModel, i18N: I18N, onBack: () -> Unit) {
    BackHandler(onBack = onBack)
    val model by viewModel.observeAsState()
    SportsTheme {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(SportsTheme.colors.primaryBackgroundColor)
                .systemBarsPadding()
        ) {
            SportsTopAppBar(content = model.topAppBarContent)
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                Entry(model.smartIdLabel, model.smartId)
                Entry(model.pushTokenLabel, model.pushToken)
                Entry(model.jwtTokenLabel, model.jwtToken)
                Entry(model.subscriptionsLabel, model.subscriptions)
                model.environmentsPickerLabel?.let { Label(it) }
                DebugDropdown(model.environmentsPicker, i18N)
                Entry(model.bettingSelectionLabel, model.bettingSelection)
                model.testButtons.elements.forEach { ColoredButton(it.viewModel) }
                Entry(model.scheduledLocalNotificationLabel, model.scheduledLocalNotification)
                Label(model.playerVersionLabel)
                VMDText(viewModel = model.playerVersion, color = SportsTheme.colors.primaryTextColor)
                model.userLocationLabel?.let { Label(it) }
                DebugCode(model.userLocation)
                Entry(model.appUsageLabel, model.appUsage)
                model.overridableProperties?.elements?.forEach { OverridableProperty(it) }
                model.overridableActionButtons.elements.forEach { ActionField(it.viewModel) }
                model.saveButton?.let { ColoredButton(it) }
            }
        }
    }
}

@Composable
private fun Entry(label: VMDTextViewModel, code: CodeViewModel) {
    Label(label)
    DebugCode(code)
}

@Composable
private fun Label(label: VMDTextViewModel) {
    VMDText(viewModel = label, color = SportsTheme.colors.secondaryTextColor, style = SportsTheme.typography.primary)
}

@Composable
private fun ColoredButton(button: VMDButtonViewModel<ColoredTextContent>) {
    VMDButton(
        modifier = Modifier
            .fillMaxWidth()
            .border(1.dp, SportsTheme.colors.primaryTextColor)
            .padding(12.dp),
        viewModel = button
    ) {
        Text(text = it.text, color = it.color.toComposeColor(), style = SportsTheme.typography.primary)
    }
}

@Composable
private fun OverridableProperty(item: OverridePropertyListItemViewModel) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        VMDText(viewModel = item.label, modifier = Modifier.weight(1f), color = SportsTheme.colors.primaryTextColor)
        when (val value = item.value) {
            is VMDToggleViewModel<*> -> {
                val toggle by value.observeAsState()
                Switch(checked = toggle.isOn, onCheckedChange = toggle::onValueChange, enabled = toggle.isEnabled)
            }
            is VMDTextFieldViewModel -> VMDBasicTextField(viewModel = value, modifier = Modifier.weight(1f))
        }
    }
}

@Composable
private fun ActionField(field: TextFieldAndButtonViewModel<ColoredTextContent>) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        VMDBasicTextField(viewModel = field.textField, modifier = Modifier.weight(1f))
        VMDButton(modifier = Modifier.padding(8.dp), viewModel = field.button) {
            Text(text = it.text, color = it.color.toComposeColor(), style = SportsTheme.typography.primary)
        }
    }
}
