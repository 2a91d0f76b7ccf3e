/*
 * Compose-hosting view used as a dialog's content view, exposing the dialog window through
 * DialogWindowProvider. The composable content is kept in Compose state, so replacing it
 * recomposes the view. setContent supplies the parent context, sets the content and creates the
 * composition, in that order.
 */
package com.evtara.media.articles.ui.navigation

import android.content.Context
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.window.DialogWindowProvider

class ArticleDialogLayout(
    context: Context,
    override val window: Window,
) : AbstractComposeView(
    context = context,
),
    DialogWindowProvider {
    /**
     * Starts as an empty lambda, so nothing is drawn until setContent runs.
     */
    private var content: @Composable () -> Unit by mutableStateOf({})

    /**
     * Stays false until setContent has set a parent context, so attaching the view earlier does
     * not start a composition without one.
     */
    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = shouldCreateComposition

    private var shouldCreateComposition = false

    fun setContent(
        parent: CompositionContext,
        content: @Composable () -> Unit,
    ) {
        setParentCompositionContext(parent)
        this.content = content
        shouldCreateComposition = true
        createComposition()
    }

    @Composable
    override fun Content() {
        content()
    }
}
