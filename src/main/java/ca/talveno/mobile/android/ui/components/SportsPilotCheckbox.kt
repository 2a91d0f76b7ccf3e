/*
 * Shows a checkbox with a label, checked when the switch's isOn flow says so. A tap anywhere on
 * the row goes to the switch's onCheckedChange. The box changes only after the switch sends a new
 * value.
 */
package ca.talveno.mobile.android.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ca.talveno.mobile.android.ui.SportsTheme

import com.dralanor.pilot.components.PilotSwitch

/**
 * colors has no default, so every caller must pass CheckboxColors.
 */
@Composable
fun SportsPilotCheckboxWithLabel(
    switch: PilotSwitch<String>,
    modifier: Modifier = Modifier,
    checkboxModifier: Modifier = Modifier,
    colors: CheckboxColors,
    textColor: Color = SportsTheme.colors.primaryTextColor,
    textStyle: TextStyle = SportsTheme.typography.primary.copy(
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold,
        lineHeight = 20.sp,
    ),
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // collectAsState subscribes this composable to isOn, so each new Boolean it emits recomposes
    // the row.
    val checkedState = switch.isOn().collectAsState()
    val isSelected = checkedState.isChecked()
    // Keyed on switch, so the same lambda is kept across recompositions until a different switch
    // is passed in.
    val onCheckedChange = remember(switch) {
        { checked: Boolean -> switch.onCheckedChange(checked) }
    }

    // The toggleable row is one checkbox node for accessibility, covering both box and label. Its
    // onValueChange gets the negated value, so a tap while unchecked sends true.
    Row(
        modifier = modifier.toggleable(
            value = isSelected,
            role = Role.Checkbox,
            onValueChange = onCheckedChange,
        ),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The whole row handles toggling, so the checkbox itself has no click handler
        Checkbox(
            checked = checkedState.isChecked(),
            onCheckedChange = null,
            modifier = checkboxModifier,
            colors = colors,
            interactionSource = interactionSource,
        )

        Text(
            text = switch.label,
            color = textColor,
            style = textStyle,
        )
    }
}

private fun State<Boolean>.isChecked() = value
