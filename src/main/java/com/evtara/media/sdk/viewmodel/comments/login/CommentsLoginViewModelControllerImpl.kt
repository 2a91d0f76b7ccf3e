/*
 * Shows the comments login page in a web view and leaves the screen once comments authentication
 * succeeds. The web view's URL stream is built from the configuration stream when the controller
 * is constructed, but the authentication subscription starts only in onReady.
 */
package com.evtara.media.sdk.viewmodel.comments.login

import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.platform.Platform
import com.evtara.media.sdk.usecase.CommentsAuthenticationUseCase
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.components.mutable.MutableWebViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.webView
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CommentsLoginViewModelControllerImpl(
    analyticsUseCase: AnalyticsUseCase,
    configurationUseCase: ConfigurationUseCase,
    private val commentsAuthenticationUseCase: CommentsAuthenticationUseCase,
    platform: Platform
) : CommentsLoginViewModelController(
    analyticsUseCase,
    commentsAuthenticationUseCase,
    platform
) {
    /**
     * Built in a property initializer, so the configurationUseCase parameter is used here and not
     * kept as a field.
     */
    private val webViewModel = webView {
        configureWebView(configurationUseCase, this)
    }

    override val viewModel: MutableWebViewModel
        get() = webViewModel

    override fun onReady() {
        super.onReady()

        // Only true values act; a false value does nothing, and with no navigation delegate set
        // the back navigation is skipped.
        commentsAuthenticationUseCase.commentsAuthenticated().subscribe(cancellableManager) { authenticated ->
            if (authenticated) {
                navigationDelegate?.navigateBack()
            }
        }
    }

    private fun configureWebView(
        configurationUseCase: ConfigurationUseCase,
        webViewModel: MutableWebViewModel
    ) {
        // Each configuration is mapped to its login URL and configurations without one are
        // dropped, so the web view never receives a null URL.
        webViewModel.url = configurationUseCase.configuration
            .filterNotNull { configuration -> configuration.extractLoginUrl() }
    }

    private fun Configuration.extractLoginUrl(): String? = this.viafoura?.loginUrl
}
