/*
 * Draws a checkbox bound to a toggle view model, either with a text label or by handing off to the
 * library checkbox with no label. CheckboxWithLabel reads the view model through observeAsState
 * and makes the whole row toggleable. A toggle is sent to viewModel.onValueChange, while the inner
 * Checkbox only shows the current on and enabled state.
 */
package ca.talveno.mobile.android.common.composable

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxColors
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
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
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDCheckbox
import com.dralanor.trikot.viewmodels.declarative.content.VMDNoContent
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
	// The isHidden property reference is passed to observeAsState only when the caller's modifier
	// overrides alpha; otherwise an empty list is passed.
	val state = viewModel.observeAsState(
		if (modifier.isOverridingAlpha()) listOf(viewModel::isHidden) else emptyList()
	)

	// hidden comes first and toggleable last, around the caller's modifier, so the whole row,
	// label included, is one tap target with the checkbox role.
	Row(
		modifier = Modifier.hidden(state.value.isHidden).then(modifier).toggleable(
			value = state.value.isOn,
			enabled = state.value.isEnabled,
			role = Role.Checkbox,
			onValueChange = { viewModel.onValueChange(it) }
		),
		verticalAlignment = Alignment.CenterVertically,
		horizontalArrangement = Arrangement.spacedBy(12.dp),
	) {

		// onCheckedChange is null so this Checkbox takes no clicks itself and a tap toggles once,
		// through the row.
		Checkbox(
		    checked = state.value.isOn,
			onCheckedChange = null,
			modifier = checkboxModifier,
		    enabled = state.value.isEnabled,
		    interactionSource = interactionSource,
		    colors = colors
		)

		// The label text comes from the observed state and uses a fixed 14sp size with a 20sp line
		// height.
		Text(
			text = state.value.label.text,
			color = labelColor,
			style = TextStyle(
				fontSize = 14.sp,
				lineHeight = 20.sp
			),
		)
	}
}

/**
 * The call below passes an extra content lambda, which this four-parameter function cannot take,
 * so it resolves to the imported overload and does not recurse.
 */
@Composable
fun VMDCheckbox(
	modifier: Modifier = Modifier,
	checkboxModifier: Modifier = Modifier,
	viewModel: VMDToggleViewModel<VMDNoContent>,
	colors: CheckboxColors = CheckboxDefaults.colors()
) {
		// Delegates to the trikot VMDCheckbox with an empty label slot
    VMDCheckbox(modifier, checkboxModifier, viewModel, {}, colors = colors)
}
