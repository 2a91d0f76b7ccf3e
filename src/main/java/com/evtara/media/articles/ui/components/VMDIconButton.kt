package com.evtara.media.articles.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.hidden
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.isOverridingAlpha
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent

/**
 * Renders an [IconButton] for the [VMDButtonViewModel] with declarative image content [VMDImageContent]
 * The IconButton will adjust based on the ButtonViewModel properties (isHidden, isEnabled)
 * and refreshes itself when the view model raises a change event
 * @param viewModel the view model to render
 * @param modifier to apply on the icon button
 * @param source the mutable interaction source of the IconButton
 */
@Composable
fun VMDIconButton(
    viewModel: VMDButtonViewModel<VMDImageContent>,
    modifier: Modifier = Modifier,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Image gets a bare Modifier; sizing and placement come from IconButton.
    VMDIconButton(viewModel, modifier, source) { content ->
        VMDImage(
            imageDescriptor = VMDImageDescriptor.Local(content.image),
            modifier = Modifier,
        )
    }
}

/**
 * Generic overload, so callers can render any VMDContent type inside the button.
 */
@Composable
fun <C: VMDContent> VMDIconButton(
    viewModel: VMDButtonViewModel<C>,
    modifier: Modifier = Modifier,
    source: MutableInteractionSource = remember { MutableInteractionSource() },
    content: @Composable (C) -> Unit,
) {
    // isHidden is passed to observeAsState only when the caller's modifier sets alpha itself;
    // otherwise the list is empty.
    val state = viewModel.observeAsState(if (modifier.isOverridingAlpha()) listOf(viewModel::isHidden) else emptyList())
    // Click, enabled and hidden state all come from the observed state, so a view model change
    // updates them.
    IconButton(
        onClick = state.value.actionBlock,
        modifier = modifier.hidden(state.value.isHidden),
        enabled = state.value.isEnabled,
        interactionSource = source,
    ) {
        // Content lambda receives the observed content and recomposes when it changes.
        content(state.value.content)
    }
}
