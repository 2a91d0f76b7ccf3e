/*
 * Dialog that hosts Compose content in its own full-screen, transparent, edge-to-edge window. The
 * constructor sets up the window, installs an ArticleDialogLayout as the content view and copies
 * the lifecycle, ViewModel store and saved state owners from the calling view onto it. setContent
 * and updateParameters pass content, dismiss callback and direction on to that layout and window.
 * Cancel requests are ignored, and a touch the base dialog reports as handled calls
 * onDismissRequest instead.
 */
package com.evtara.media.articles.ui.navigation

import android.graphics.Outline
import android.os.Build
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.Window
import androidx.activity.ComponentDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewRootForInspector
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import com.evtara.media.articles.android.R
import java.util.UUID

@ExperimentalMaterial3Api
class ArticleDialogWrapper(
    private var onDismissRequest: () -> Unit,
    composeView: View,
    layoutDirection: LayoutDirection,
    density: Density,
    dialogId: UUID,
) : ComponentDialog(
    /* context = */
    ContextThemeWrapper(
        /* base = */
        composeView.context,
        /* themeResId = */
        R.style.AcEdgeToEdgeFloatingDialogWindowTheme,
    ),
),
    ViewRootForInspector {
    private val layout: ArticleDialogLayout

    init {
        // The dialog's window is expected to exist once the base constructor has run; this fails
        // fast if it does not.
        val window = requireNotNull(this.window) { "Dialog has no window" }
        // Window features must be requested before setContentView, which is why this comes first.
        window.requestFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawableResource(android.R.color.transparent)
        // Lets the content draw behind the system bars instead of being inset by the window.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        layout = ArticleDialogLayout(
            context = context,
            window = window,
        ).apply {
            // Set unique id for AbstractComposeView. This allows state restoration for the state
            // defined inside the Dialog via rememberSaveable()
            setTag(R.id.compose_view_saveable_id_tag, "Dialog:$dialogId")
            clipChildren = false
            // Converts 8 dp to pixels with the caller's density; at a density of 2.75 that is 22
            // px.
            with(density) { this@apply.elevation = 8.dp.toPx() }
            // Invisible outline covering the whole view
            outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, result: Outline) {
                    result.setRect(0, 0, view.width, view.height)
                    result.alpha = 0f
                }
            }
        }

        setContentView(layout)
        // The dialog window is a separate view tree, so these owners are copied from the calling
        // view; the composition and rememberSaveable look them up on the layout.
        layout.setViewTreeLifecycleOwner(composeView.findViewTreeLifecycleOwner())
        layout.setViewTreeViewModelStoreOwner(composeView.findViewTreeViewModelStoreOwner())
        layout.setViewTreeSavedStateRegistryOwner(composeView.findViewTreeSavedStateRegistryOwner())

        // Applies the first callback, direction and window settings right away; ArticleDialog
        // repeats this call after each successful recomposition.
        updateParameters(
            onDismissRequest = onDismissRequest,
            layoutDirection = layoutDirection,
        )
    }

    fun setContent(
        parentComposition: CompositionContext,
        children: @Composable () -> Unit,
    ) {
        layout.setContent(
            parent = parentComposition,
            content = children,
        )
    }

    fun updateParameters(
        onDismissRequest: () -> Unit,
        layoutDirection: LayoutDirection,
    ) {
        this.onDismissRequest = onDismissRequest
        // Maps the Compose direction onto the Android view constant; the when covers both values,
        // so there is no fallback.
        layout.layoutDirection = when (layoutDirection) {
            LayoutDirection.Ltr -> android.util.LayoutDirection.LTR
            LayoutDirection.Rtl -> android.util.LayoutDirection.RTL
        }

        // Copy the dialog parameters only when the window is available.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        // From API 30 the window is not resized when the soft keyboard appears; on older versions
        // it is resized to fit.
        window?.setSoftInputMode(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            } else {
                android.view.WindowManager
                    .LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            },
        )
    }

    override val subCompositionView: AbstractComposeView get() = layout

    /**
     * Ignoring cancel keeps back presses and cancel calls from closing the dialog; it closes
     * through dismiss when ArticleDialog leaves composition.
     */
    override fun cancel() {
        // Do nothing.
    }

    @Suppress("deprecation")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val result = super.onTouchEvent(event)
        if (result) {
            onDismissRequest()
        }
        return result
    }

    /**
     * Called by ArticleDialog after dismiss to release the layout's composition.
     */
    fun disposeComposition() {
        layout.disposeComposition()
    }
}
