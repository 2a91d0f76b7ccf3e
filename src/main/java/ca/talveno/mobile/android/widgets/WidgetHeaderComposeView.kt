/*
 * Wraps the widget header in a classic Android view so it can sit in view-based layouts. The view
 * model lives in Compose state; assigning it redraws the header inside SportsTheme, and while it
 * is null the view shows nothing.
 */
package ca.talveno.mobile.android.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy

import ca.talveno.mobile.android.ui.SportsTheme

import com.evtara.media.sdk.viewmodel.widgets.WidgetHeaderViewModel

@Suppress("Unused")
class WidgetHeaderComposeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Compose state behind viewModel; writing the property triggers recomposition of Content.
     */
    private val viewModelState = mutableStateOf<WidgetHeaderViewModel?>(null)
    var viewModel by viewModelState

    init {
        // Keeps the composition alive across detach and reattach, disposing it only when the view
        // tree's lifecycle is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    @Composable
    override fun Content() {
        viewModel?.let { viewModel ->
            SportsTheme {
                WidgetHeaderView(viewModel)
            }
        }
    }
}
