/*
 * Provides a base view model that reports a page view each time it appears, using whatever context
 * subclasses put into analyticsContext. While that context is null, appearing reports nothing. It
 * also keeps a dark flag as a state flow for the theme provider. It holds its navigation delegate
 * through a weak reference, so the view model never keeps the delegate alive.
 */
package com.evtara.media.sdk.viewmodel.common

import com.evtara.media.sdk.bootstrap.MutableThemeProvider
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.domain.AnalyticsContext
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.dralanor.pilot.components.lifecycle.PilotAppearanceLifecycleViewModel
import com.dralanor.trikot.foundation.ref.weakAtomicReference
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

@Instrumented
abstract class SportsViewModel<N : SportsPilotNavigationDelegate> :
    PilotAppearanceLifecycleViewModel(), MutableThemeProvider, KoinComponent {
    /**
     * Resolved from Koin on first use, so an AnalyticsUseCase definition must exist before the
     * first page view is tracked.
     */
    private val analyticsUseCase: AnalyticsUseCase by inject()
    internal val analyticsContext = MutableStateFlow<AnalyticsContext?>(null)

    internal open fun trackOnAppearAnalytics(context: AnalyticsContext) {
        analyticsUseCase.onPageView(context)
    }

    /**
     * The context is read once, after super runs, so a context set later is reported only on the
     * next appear.
     */
    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)
        currentAnalyticsContext?.let {
            trackOnAppearAnalytics(it)
        }
    }

    private val dark: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override fun isDark() = dark
    override fun defaultLogoType(): Flow<LogoType> = super.defaultLogoType()

    override fun setDark(dark: Boolean) {
        super.setDark(dark)
    }

    var navigationDelegate: N? by weakAtomicReference()

    val currentAnalyticsContext: AnalyticsContext?
        get() = analyticsContext.value
}
