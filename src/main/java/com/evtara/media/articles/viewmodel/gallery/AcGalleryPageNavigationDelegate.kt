/*
 * Lists the navigation callbacks the gallery page hands to its host: going back, opening the
 * fullscreen viewer, or opening another gallery, with each forward call carrying an analytics
 * context.
 */
package com.evtara.media.articles.viewmodel.gallery

import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullScreenNavigationData
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface AcGalleryPageNavigationDelegate {
    fun navigateBack()

    fun navigateToFullscreen(
        navigationData: AcGalleryFullScreenNavigationData,
        analyticsContext: BmAnalyticsContext,
    )

    fun navigateToGallery(
        navigationData: AcGalleryPageNavigationData,
        analyticsContext: BmAnalyticsContext,
    )
}
