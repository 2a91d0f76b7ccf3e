/*
 * Draws a button from a declarative button view model, showing only its text. The button's
 * semantics are replaced by a single node with a content description and the Button role, so
 * accessibility services read one element.
 */
package com.evtara.media.articles.home

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextImagePairContent

@Composable
internal fun ArticleActionButton(
    modifier: Modifier = Modifier,
    viewModel: VMDButtonViewModel<VMDTextImagePairContent>
) {
    VMDButton(
        modifier = modifier.clearAndSetSemantics {
            applyButtonSemantics(viewModel, this)
        },
        viewModel,
    ) { content ->
        BasicText(text = content.text)
    }
}

private fun applyButtonSemantics(
    model: VMDButtonViewModel<VMDTextImagePairContent>,
    semantics: SemanticsPropertyReceiver
) {
    // Without a content description, the text is used as the description, because the child text's semantics are
    // cleared.
    semantics.contentDescription = model.content.contentDescription ?: model.content.text
    // Restores the Button role, which clearAndSetSemantics would otherwise have removed.
    semantics.role = Role.Button
}
