package com.evtara.media.um.bdu

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.common.MutableWebViewModel
import com.evtara.media.um.common.webView
import com.evtara.media.um.usecase.BduWebViewUseCase
import com.evtara.media.um.usecase.UmErrorUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.subscribe
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Shows the provider's sign-in page. When the page reaches the success url, the token it carries
 * is exchanged (kept when the options say PERSIST_TOKEN) and the screen closes with it; a failed
 * exchange is tried again on the page ([BduLoginListener.attemptRetry], up to [MAX_RETRY_COUNT]
 * times) before the screen closes with the error's message. The error url closes it unsigned.
 */
@Instrumented
class BduLoginViewModelControllerImpl(
    private val navigationData: BduLoginNavigationData,
    private val bduWebViewUseCase: BduWebViewUseCase,
    private val errorUseCase: UmErrorUseCase,
    analyticsTracker: UmAnalyticsTracker,
) : BduLoginViewModelController(analyticsTracker, navigationData.referringPage) {
    private val persistToken = BDULoginOptions.PERSIST_TOKEN in navigationData.options
    private var attemptCount = 0

    override val viewModel: MutableWebViewModel = webView {
        url = navigationData.providerUrl.just()
        onPageFinished = { pageUrl -> handlePageFinished(pageUrl) }
    }

    private fun handlePageFinished(pageUrl: String) {
        when {
            pageUrl.startsWith(navigationData.successUrl) -> login(pageUrl)
            pageUrl.startsWith(navigationData.errorUrl) -> navigationDelegate?.navigateBack(success = false)
        }
    }

    private fun login(successUrl: String) {
        bduWebViewUseCase.login(successUrl, persistToken).filter { !it.isPending() }.first().subscribe(cancellableManager) { state ->
            when (state) {
                is DataState.Data -> navigationDelegate?.navigateBack(success = true, token = state.value)
                is DataState.Error -> onLoginError(successUrl, state.error)
                is DataState.Pending -> Unit
            }
        }
    }

    private fun onLoginError(successUrl: String, error: Throwable) {
        if (attemptCount < MAX_RETRY_COUNT) {
            attemptCount++
            navigationDelegate?.attemptRetry(attemptCount, successUrl)
        } else {
            errorUseCase.mapErrorToShortMessage(error).first().subscribe(cancellableManager) { message ->
                navigationDelegate?.navigateBack(success = false, toastMessage = message)
            }
        }
    }

    companion object {
        const val MAX_RETRY_COUNT = 3
    }
}
