/*
 * Maps article body widget view models to sports composables: advanced betting and player props
 * view models each get their own view, and any other view model renders an empty Box.
 */
package ca.talveno.mobile.android.article

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

import ca.talveno.mobile.android.advancedbetting.AdvancedBettingView
import ca.talveno.mobile.android.playerprops.PlayerPropsWidgetView

import com.evtara.media.articles.factories.AcBodyWidgetViewModel
import com.evtara.media.articles.home.AcBodyWidgetViewFactory
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.content.AdvancedBettingWidgetContentViewModel
import com.evtara.media.sdk.viewmodel.widgets.playerprops.content.PlayerPropsWidgetContentViewModel

class SportsBodyWidgetViewFactory : AcBodyWidgetViewFactory() {
    @Composable
    override fun Widget(modifier: Modifier, viewModel: AcBodyWidgetViewModel, size: Dp) {
        // Only the fallback Box receives modifier; the two matched views are called with their
        // view model alone.
        when (viewModel) {
            is AdvancedBettingWidgetContentViewModel -> {
                AdvancedBettingView(viewModel = viewModel)
            }

            is PlayerPropsWidgetContentViewModel -> {
                PlayerPropsWidgetView(viewModel = viewModel)
            }

            else -> {
                // Unknown widget types draw nothing but still apply the caller's modifier.
                Box(modifier = modifier)
            }
        }
    }
}
