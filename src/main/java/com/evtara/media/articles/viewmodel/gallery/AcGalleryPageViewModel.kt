/*
 * Defines the abstract contract for the gallery page view model: the view reads the up button, the
 * title and a content state flow, and reports the selected image through setSelectedImageIndex.
 * The companion bundles the navigation delegate, the navigation data and an optional parent
 * analytics context into Koin parameters for creating a concrete implementation.
 */
package com.evtara.media.articles.viewmodel.gallery

import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.lifecycle.PilotAppearanceLifecycleViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Instrumented
abstract class AcGalleryPageViewModel : PilotAppearanceLifecycleViewModel() {
    abstract val navigateUpButton: PilotButton<PilotLocalImageContent>
    abstract val content: StateFlow<AcGalleryPageContent>

    abstract fun setSelectedImageIndex(index: Int)
    abstract val title: String

    @Instrumented
    companion object {
        fun parameters(
            navigationDelegate: AcGalleryPageNavigationDelegate,
            navigationData: AcGalleryPageNavigationData,
            parentAnalyticsContext: BmAnalyticsContext? = null
        ): ParametersHolder {
            // The parent analytics context is passed as is, including null when there is none.
            return parametersOf(
                navigationDelegate,
                navigationData,
                parentAnalyticsContext,
            )
        }
    }
}
