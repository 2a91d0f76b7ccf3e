/*
 * Shows content with a fade in and fade out, driven by the view model's isHidden flag observed as
 * Compose state, so visibility follows later changes to that flag.
 */
package ca.talveno.mobile.android.common.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * Composable wrapper to dictate when to show content if the viewmodel is not hidden
 */
@Composable
fun AnimatedHiddenVisibility(
    viewModel: VMDViewModel,
    content: @Composable() AnimatedVisibilityScope.() -> Unit
) {
    // Content stays composed while it fades out and is removed once the exit animation ends.
    AnimatedVisibility(
        enter = fadeIn(),
        exit = fadeOut(),
        visible = !viewModel.observeAsState(VMDViewModel::isHidden).value,
        content = content
    )
}
