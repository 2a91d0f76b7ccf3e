/*
 * Draws a pilot switch as one horizontal row: an optional remote image, an optional label text and
 * a Material switch. The checked state comes from the switch's isOn() state, and every toggle goes
 * back through onSwitchToggled, either from a tap on the row or from the switch itself. The row
 * carries the merged accessibility node, with the switch role, label and On/Off state, while each
 * child is hidden from accessibility so it is announced only once.
 */
package ca.talveno.mobile.android.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.preview.SportsPilotPreview
import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.components.pilot.components.PilotButtonContent
import com.evtara.media.sdk.viewmodel.components.pilot.content.PilotTextContent
import com.evtara.media.sdk.viewmodel.components.pilot.content.TextRemoteImageContent
import com.dralanor.compose.utils.extensions.clickable
import com.dralanor.pilot.components.PilotSwitch
import com.dralanor.pilot.components.ToggleableSwitchViewModel
import com.dralanor.pilot.components.ui.coil3.PilotRemoteImage

/**
 * Preview with an unchecked, enabled switch that has a text label and no image.
 */
@PreviewLightDark
@Composable
fun SportEventNotificationSettingsViewPreview() {
    // The current dark-theme flag is passed to the preview wrapper, so each of the light and dark
    // variants from PreviewLightDark is themed to match.
    SportsPilotPreview(isSystemInDarkTheme()) {
        SportsPilotSwitch(
            modifier = Modifier.fillMaxWidth().background(SportsTheme.colors.quaternaryBackgroundColor).padding(16.dp),
            pilotSwitch = PilotSwitch(
                id = "id",
                label = TextRemoteImageContent(
                    image = null,
                    text = "Event Notifications",
                ),
                viewModel = ToggleableSwitchViewModel(isChecked = false, isEnabled = true),
            ),
        )
    }
}

/**
 * Works for any PilotButtonContent, but only TextRemoteImageContent and PilotTextContent labels
 * produce text, and only TextRemoteImageContent can add an image.
 */
@Composable
internal fun <T : PilotButtonContent> SportsPilotSwitch(
    pilotSwitch: PilotSwitch<T>,
    modifier: Modifier = Modifier,
    checkedTrackColor: Color = SportsTheme.colors.brandRedColor,
    fontSize: TextUnit = 16.sp,
    textStyle: TextStyle = LocalTextStyle.current,
) {
    // Collecting the state here makes this composable recompose whenever the switch's on value
    // changes, which keeps the visual switch and the row click handler in sync.
    val isOnState = pilotSwitch.isOn().collectAsState()
    // Any other label type gives null, so neither the Text nor a content description is added.
    val text = when (val label = pilotSwitch.label) {
        is TextRemoteImageContent -> label.text
        is PilotTextContent -> label.text
        else -> null
    }
    // Clicking anywhere on the row toggles the switch
    val clickableModifier = Modifier.clickable(
        remember(pilotSwitch, isOnState) { { pilotSwitch.onSwitchToggled(!isOnState.value) } },
    ).then(modifier)
    // The State object is used as the key, not its value, so the lambda is kept while the on value
    // itself is read from isOnState.value each time the lambda runs.
    val semantics = remember<SemanticsPropertyReceiver.() -> Unit>(text, isOnState) {
        {
            // With no label text the row has only the switch role and state, with no description.
            text?.let { contentDescription = it }
            // Declaring the Switch role on the row lets accessibility services treat the whole row
            // as the toggle.
            role = Role.Switch
            stateDescription = if (isOnState.value) "On" else "Off"
        }
    }
    // mergeDescendants collapses the row into one accessible element, and the click from
    // clickableModifier becomes its action.
    Row(
        modifier = clickableModifier.semantics(mergeDescendants = true, properties = semantics),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        (pilotSwitch.label as? TextRemoteImageContent)?.image?.let {
            // Fixed at 32 dp and cropped to fill that square.
            PilotRemoteImage(
                image = it,
                modifier = Modifier.size(32.dp).clearAndSetSemantics { hideFromAccessibility() },
                contentScale = ContentScale.Crop,
            )
        }
        text?.also {
            // weight(1f) takes the remaining width, which pushes the switch to the row's end.
            Text(
                text = it,
                modifier = Modifier.weight(1f).clearAndSetSemantics { hideFromAccessibility() },
                color = SportsTheme.colors.primaryTextColor,
                fontSize = fontSize,
                style = textStyle,
            )
        }

        // The switch hands its new value straight to onSwitchToggled. The row click instead
        // inverts the current value, and both paths reach the same handler.
        Switch(
            checked = isOnState.value,
            onCheckedChange = remember(pilotSwitch) { pilotSwitch::onSwitchToggled },
            modifier = Modifier.height(32.dp).clearAndSetSemantics { hideFromAccessibility() },
            colors = SwitchDefaults.colors(
                checkedThumbColor = SportsTheme.colors.primaryButtonColor,
                checkedTrackColor = checkedTrackColor,
                uncheckedThumbColor = SportsTheme.colors.primaryButtonColor,
                uncheckedTrackColor = SportsTheme.colors.senaryButtonColor,
                uncheckedBorderColor = Color.Transparent,
            ),
        )
    }
}
