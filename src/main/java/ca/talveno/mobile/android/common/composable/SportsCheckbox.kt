/*
 * Renders a checkbox with a text label as one toggleable row, driven by a toggle view model. The
 * composable reads the on, enabled, hidden and label values from the view model's observed state.
 * Taps anywhere on the row go back to the view model through onValueChange. The checkbox and label
 * only display that state.
 */
package ca.talveno.mobile.android.common.composable

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ca.talveno.mobile.android.ui.SportsTheme
import com.dralanor.trikot.viewmodels.declarative.components.VMDToggleViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.isOverridingAlpha
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent

@Composable
fun CheckboxWithLabel(
    modifier: Modifier = Modifier,
    checkboxModifier: Modifier = Modifier,
    viewModel: VMDToggleViewModel<VMDTextContent>,
    colors: CheckboxColors,
    labelColor: Color = SportsTheme.colors.primaryTextColor,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // When the modifier overrides alpha, the hidden state is handled by it and not observed
    val vmHiddenProperties = if (modifier.isOverridingAlpha()) listOf(viewModel::isHidden) else emptyList()
    // Only the properties in this list are passed to observeAsState, so which properties get
    // observed depends on whether the caller's modifier overrides alpha.
    val vmState by viewModel.observeAsState(vmHiddenProperties)

    // The hidden modifier comes before the caller's modifier, and toggleable comes after it. The
    // whole row, label included, is the click target and is exposed to accessibility as a single
    // checkbox.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        modifier = Modifier
            .hidden(vmState.isHidden)
            .then(modifier)
            .toggleable(
                value = vmState.isOn,
                enabled = vmState.isEnabled,
                onValueChange = { viewModel.onValueChange(it) },
                role = Role.Checkbox,
            )
    ) {
        // Passing null for onCheckedChange leaves the checkbox without its own click handling. A
        // tap is then handled once, by the row, and never toggles twice.
        Checkbox(
            checked = vmState.isOn,
            onCheckedChange = null,
            enabled = vmState.isEnabled,
            colors = colors,
            modifier = checkboxModifier,
            interactionSource = interactionSource
        )
        // The label's text comes from the view model's content, so changes to it recompose here.
        Text(
            text = vmState.label.text,
            color = labelColor,
            style = TextStyle(
                lineHeight = 20.sp,
                fontSize = 14.sp
            )
        )
    }
}
