/*
 * Provides the app's button styling: two Material 3 colour presets, plus composables that draw a
 * button from a VMDButtonViewModel or from plain content. Each view-model button observes its
 * model as state and emits nothing while it is hidden. Otherwise it passes the model's action
 * block, enabled flag and content to the underlying button, so the caller supplies only the
 * content's layout. SportsVMDButton is built on Material 2 with Material 2 defaults, while the
 * filled and outlined variants use Material 3. The dropdown button takes no view model at all.
 */
package ca.talveno.mobile.android.common.composable

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import ca.talveno.mobile.android.ui.SportsTheme
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import androidx.compose.material.Button as MaterialButton
import androidx.compose.material.ButtonColors as MaterialButtonColors
import androidx.compose.material.ButtonDefaults as MaterialButtonDefaults
import androidx.compose.material.MaterialTheme as MaterialTheme2
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.OutlinedButton

internal object SportsButtons

/**
 * The app's filled button: brand red with light text, greyed out when disabled.
 */
@Composable
fun primaryFilledColors(): ButtonColors = ButtonDefaults.buttonColors(
    containerColor = SportsTheme.colors.brandRedColor,
    contentColor = SportsTheme.colors.quaternaryTextColor,
    disabledContainerColor = SportsTheme.colors.brandRedColor.copy(alpha = 0.38f),
    disabledContentColor = SportsTheme.colors.quaternaryTextColor.copy(alpha = 0.6f),
)

/**
 * The app's outlined button: no fill, the text in the primary text colour.
 */
@Composable
fun primaryOutlinedColors(): ButtonColors = ButtonDefaults.outlinedButtonColors(
    containerColor = Color.Transparent,
    contentColor = SportsTheme.colors.primaryTextColor,
    disabledContainerColor = Color.Transparent,
    disabledContentColor = SportsTheme.colors.secondaryTextColor,
)

/**
 * A button of a view model (its content, action, enabled and hidden state); hidden, it takes no space.
 */
@Composable
fun <C : VMDContent> SportsVMDButton(
    viewModel: VMDButtonViewModel<C>,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme2.shapes.small,
    colors: MaterialButtonColors = MaterialButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = MaterialButtonDefaults.ContentPadding,
    content: @Composable (C) -> Unit,
) {
    // Delegating to the observed state means every read of button gives the view model's latest
    // value, and a change to it recomposes this button.
    val button by viewModel.observeAsState()
    // Returning before the button is emitted leaves no node, so a hidden button takes no space and
    // the modifier goes unused.
    if (button.isHidden) return
    // The colors parameter is the Material 2 ButtonColors type, so the Material 3 presets above
    // can't be passed here; the filled or outlined variant takes those.
    MaterialButton(
        onClick = button.actionBlock,
        modifier = modifier,
        enabled = button.isEnabled,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
    ) { content(button.content) }
}

/**
 * [SportsVMDButton] as a filled Material 3 button, [primaryFilledColors] by default.
 */
@Composable
fun <C : VMDContent> SportsVMDFilledButton(
    viewModel: VMDButtonViewModel<C>,
    modifier: Modifier = Modifier,
    shape: Shape = ButtonDefaults.shape,
    colors: ButtonColors = primaryFilledColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable (C) -> Unit,
) {
    val button by viewModel.observeAsState()
    if (button.isHidden) return
    // Same flow as SportsVMDButton but with the Material 3 Button, so shape and padding default to
    // Material 3 values.
    Button(
        onClick = button.actionBlock,
        modifier = modifier,
        enabled = button.isEnabled,
        shape = shape,
        colors = colors,
        contentPadding = contentPadding,
    ) { content(button.content) }
}

/**
 * [SportsVMDButton] as an outlined Material 3 button (a 1 dp border in the text colour),
 * [primaryOutlinedColors] by default.
 */
@Composable
fun <C : VMDContent> SportsVMDOutlinedButton(
    model: VMDButtonViewModel<C>,
    modifier: Modifier = Modifier,
    shape: Shape = ButtonDefaults.outlinedShape,
    colors: ButtonColors = primaryOutlinedColors(),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable (C) -> Unit,
) {
    // The parameter is named model, not viewModel as in the other two, so calls using a named
    // argument must spell it model.
    val button by model.observeAsState()
    if (button.isHidden) return
    // The border is fixed at 1 dp of the primary text colour and callers can't change it; it keeps
    // that colour when disabled, while the content turns to the secondary text colour.
    OutlinedButton(
        onClick = button.actionBlock,
        modifier = modifier,
        enabled = button.isEnabled,
        shape = shape,
        colors = colors,
        border = BorderStroke(1.dp, SportsTheme.colors.primaryTextColor),
        contentPadding = contentPadding,
    ) { content(button.content) }
}

/**
 * The outlined button that opens a dropdown: [content] (the selection and its arrow) inside a
 * Material 3 outlined button; without [onClick] the taps are left to the content.
 */
@Composable
fun SportsOutlinedDropdownButton(
    modifier: Modifier = Modifier,
    shape: Shape = ButtonDefaults.outlinedShape,
    colors: ButtonColors = primaryOutlinedColors(),
    elevation: ButtonElevation? = null,
    border: BorderStroke? = BorderStroke(1.dp, SportsTheme.colors.primaryTextColor),
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    onClick: () -> Unit = {},
    content: @Composable RowScope.() -> Unit,
) {
    // Every argument is passed through unchanged; elevation defaults to null for no shadow, and
    // passing null for border drops the outline.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
        contentPadding = contentPadding,
        content = content,
    )
}
