/*
 * Renders a view-model-driven button whose background color comes from the observed
 * ColoredTextContent, then passes the view model, styling and content lambda on to
 * SportsVMDButton.
 */
package ca.talveno.mobile.android.common.composable

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

import ca.talveno.mobile.android.common.utils.toIntColor

import com.evtara.media.sdk.declarativeviewmodel.properties.ColoredTextContent
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState

@Composable
fun ColoredButton(
    viewModel: VMDButtonViewModel<ColoredTextContent>,
    modifier: Modifier = Modifier,
    shape: Shape = MaterialTheme.shapes.small,
    values: PaddingValues = ButtonDefaults.ContentPadding,
    content: @Composable (ColoredTextContent) -> Unit,
) {
    // Both values are observed before the hidden check, so a change to either still triggers
    // recomposition while the button is hidden.
    val isHidden by viewModel.observeAsState(viewModel::isHidden)
    val buttonContent by viewModel.observeAsState(viewModel::content)
    if (isHidden) return

    // Only the background is overridden, and other button colors keep Material defaults;
    // Color(Int) reads the converted value as ARGB.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color(buttonContent.color.toIntColor())
    )

    SportsVMDButton(
        viewModel = viewModel,
        modifier = modifier,
        shape = shape,
        colors = colors,
        contentPadding = values,
        content = content
    )
}
