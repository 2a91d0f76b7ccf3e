/*
 * Defines what a fullscreen gallery screen binds to: the image pages, the starting and live page
 * index, and nullable flows for the close button, caption and counter. The screen reports page
 * swipes through onIndexChanged and taps through onTap. The companion builds the Koin parameters
 * for an implementation created with injected navigation data.
 */
package com.evtara.media.articles.viewmodel.gallery.fullscreen

import com.evtara.media.articles.resource.AcImageResource
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.lifecycle.PilotAppearanceLifecycleViewModel
import kotlinx.coroutines.flow.StateFlow
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class AcGalleryFullscreenViewModel : PilotAppearanceLifecycleViewModel()
{
    abstract val images: List<AcGalleryFullscreenImage>
    /**
     * Fixed starting page, while currentIndex follows later page changes.
     */
    abstract val initialIndex : Int
    abstract val currentIndex: StateFlow<Int>
    abstract val closeButton: StateFlow<PilotButton<AcImageResource>?>
    abstract val caption: StateFlow<String?>
    abstract val counter: StateFlow<String?>
    abstract fun onIndexChanged(index: Int)
    abstract val uniqueId: String

    abstract fun onTap()

    companion object
    {
        // The analytics context is optional and defaults to null.
        fun parameters(navigationData: AcGalleryFullScreenNavigationData, analyticsContext: BmAnalyticsContext? = null): ParametersHolder = parametersOf(navigationData, analyticsContext)
    }
}
