package ca.talveno.mobile.android.common.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent

/**
 * A button as VMDButton draws it (its content, its action while enabled), but drawn even while
 * its view model is hidden: for callers that show and hide it themselves, as
 * AnimatedHiddenVisibility does, so the button does not vanish before it has faded out.
 */
@Composable
fun <C : VMDContent> VMDButtonNoHidden(
    viewTemplate: VMDButtonViewModel<C>,
    modifier: Modifier = Modifier,
    contentAlignment: Alignment = Alignment.Center,
    content: @Composable BoxScope.(C) -> Unit,
) {
    val button by viewTemplate.observeAsState()
    Box(
        modifier = modifier.clickable(enabled = button.isEnabled, onClick = button.actionBlock),
        contentAlignment = contentAlignment,
    ) {
        content(button.content)
    }
}
