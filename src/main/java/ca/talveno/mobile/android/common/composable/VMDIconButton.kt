/*
 * Renders a Material 3 icon button from a button view model observed as Compose state, so its
 * click action, enabled flag, hidden state and content come from the latest observed value.
 */
package ca.talveno.mobile.android.common.composable

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.isOverridingAlpha
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent

@Composable
public fun <C : VMDContent> VMDIconButton(
    modifier: Modifier = Modifier,
    viewModel: VMDButtonViewModel<C>,
    source: MutableInteractionSource? = remember { MutableInteractionSource() },
    content: @Composable (C) -> Unit
) {
    // isHidden is passed to observeAsState only when the modifier already overrides alpha;
    // otherwise the list is empty.
    val state = viewModel.observeAsState(
        if (modifier.isOverridingAlpha()) listOf(viewModel::isHidden) else emptyList()
    )

    // Every argument reads the same observed view model through currentViewModel.
    IconButton(
        onClick = currentViewModel(state).actionBlock,
        modifier = modifier.hidden(currentViewModel(state).isHidden),
        enabled = currentViewModel(state).isEnabled,
        interactionSource = source
    ) { content(currentViewModel(state).content) }
}

/**
 * Returns the view model held by the observed state.
 */
private fun <C : VMDContent> currentViewModel(
    state: State<VMDButtonViewModel<C>>
): VMDButtonViewModel<C> = state.value
