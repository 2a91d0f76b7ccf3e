package com.evtara.media.articles.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.evtara.media.articles.factories.AcBodyWidgetViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * A viewFactory class responsible for providing the UI elements for the article body and related content components.
 */
@Instrumented
open class AcBodyWidgetViewFactory {

    /**
     * Composes the provided AcBodyWidgetViewModel elements into a UI component.
     *
     * @param modifier the Compose Modifier to apply to the view.
     * @param viewModel the AcBodyWidgetViewModel to render.
     * @param elevation the elevation of the view.
     */
    @Composable
    @Suppress("UnusedPrivateMember", "UNUSED_PARAMETER")
    open fun Widget(modifier: Modifier, viewModel: AcBodyWidgetViewModel, elevation: Dp) {
        // Does not do anything by default
    }
}
