/*
 * Shows a full-screen dialog window whose content is composed as a child of the caller's
 * composition. One ArticleDialogWrapper is built per view and density and given the parent
 * composition context and the content. It is shown once and gets the current dismiss callback and
 * layout direction after every successful recomposition. When it leaves composition it is
 * dismissed and its composition is disposed.
 */
package com.evtara.media.articles.ui.navigation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import java.util.UUID

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ArticleDialog(
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
) {
    val view = LocalView.current
    val density = LocalDensity.current
    val direction = LocalLayoutDirection.current
    val composition = rememberCompositionContext()
    // The lambda handed to setContent is set only once, so it reads this state to always draw the
    // newest content without rebuilding the dialog.
    val currentContent by rememberUpdatedState(content)
    // Saved across recreation so the dialog's saveable tag stays the same and rememberSaveable
    // state inside the dialog can be restored.
    val dialogId = rememberSaveable { UUID.randomUUID() }
    // The callback and direction captured here are only the first values; the SideEffect below
    // keeps them current.
    val dialog = remember(view, density) {
        ArticleDialogWrapper(
            onDismissRequest = onDismissRequest,
            composeView = view,
            layoutDirection = direction,
            density = density,
            dialogId = dialogId,
        ).apply {
            setContent(composition) {
                currentContent()
            }
        }
    }

    LaunchedEffect(dialog) {
        dialog.show()
    }

    // Dismissing first closes the window before its composition is torn down.
    DisposableEffect(dialog) {
        onDispose {
            dialog.dismiss()
            dialog.disposeComposition()
        }
    }

    SideEffect {
        dialog.updateParameters(
            onDismissRequest = onDismissRequest,
            layoutDirection = direction,
        )
    }
}
