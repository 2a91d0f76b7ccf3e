/*
 * Concrete highlights controller that builds its HighlightsViewModelImpl during construction and
 * also implements HighlightListener. The view model receives the navigation data, use cases and
 * factories. Calls to playRegularVideoHighlight or requestLocationPermission are forwarded to
 * whichever navigation delegate is attached at that moment.
 */
package com.evtara.media.sdk.viewmodel.eventdetails.immersive.impl

import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.HighlightsUseCase
import com.evtara.media.sdk.usecase.PlaybackAuthenticationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.autoplay.AutoPlayActionFactory
import com.evtara.media.sdk.viewmodel.components.EmptyViewModelFactory
import com.evtara.media.sdk.viewmodel.eventdetails.HighlightListener
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.HighlightsViewModel
import com.evtara.media.sdk.viewmodel.eventdetails.immersive.HighlightsViewModelController
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class HighlightsViewModelControllerImpl(
    navigationData: HighlightsNavigationData,
    highlightsUseCase: HighlightsUseCase,
    configurationUseCase: ConfigurationUseCase,
    i18N: I18N,
    errorUseCase: ErrorUseCase,
    analyticsUseCase: AnalyticsUseCase,
    playbackAuthenticationUseCase: PlaybackAuthenticationUseCase,
    autoPlayActionFactory: AutoPlayActionFactory,
    emptyViewModelFactory: EmptyViewModelFactory
) :
    HighlightsViewModelController(playbackAuthenticationUseCase, analyticsUseCase), HighlightListener {

    /**
     * Built eagerly in the property initializer, so it exists as soon as the controller does. The
     * controller passes itself twice, and hands over the inherited cancellableManager as well.
     */
    override val viewModel: HighlightsViewModel =
        HighlightsViewModelImpl(
            this,
            highlightsUseCase,
            configurationUseCase,
            navigationData,
            i18N,
            errorUseCase,
            analyticsUseCase,
            this,
            cancellableManager,
            emptyViewModelFactory,
            autoPlayActionFactory
        )

    /**
     * Passes all three arguments on unchanged. With no delegate attached, the safe call makes this
     * a no-op, so the play request is dropped rather than queued.
     */
    override fun playRegularVideoHighlight(contentId: String, isLive: Boolean, providedContentIds: List<String>) {
        navigationDelegate?.playRegularVideoHighlight(contentId, isLive, providedContentIds)
    }

    /**
     * Same forwarding rule: the call is ignored while navigationDelegate is null.
     */
    override fun requestLocationPermission() {
        navigationDelegate?.requestLocationPermission()
    }
}
