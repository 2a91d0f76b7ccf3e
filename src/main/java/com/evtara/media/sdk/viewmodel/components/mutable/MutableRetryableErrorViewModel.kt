/*
 * Drives an error panel from a retryable stream of data states. The panel shows only while the
 * latest state is an error, and each switch to shown records an analytics page view. Title and
 * message come from ErrorUseCase unless overrides are given. The retry button shows only for
 * errors the use case marks as retryable, and pressing it calls retry on the same stream the panel
 * watches.
 */
package com.evtara.media.sdk.viewmodel.components.mutable

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.streams.IRetryablePublisher
import com.evtara.media.sdk.usecase.ErrorUseCase
import com.evtara.media.sdk.usecase.analytics.AnalyticsUseCase
import com.evtara.media.sdk.viewmodel.components.RetryableErrorViewModel
import com.evtara.media.sdk.viewmodel.components.button
import com.evtara.media.sdk.viewmodel.components.label
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsError
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.startWith
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
open class MutableRetryableErrorViewModel<T>(
    i18N: Publisher<I18N>,
    errorUseCase: ErrorUseCase,
    retryablePublisher: IRetryablePublisher<DataState<T, Throwable>>,
    cancelAction: Publisher<ViewModelAction>,
    private val analyticsUseCase: AnalyticsUseCase,
    private val pageSection: String,
    title: Publisher<String>? = null,
    message: Publisher<String>? = null
) : MutableViewModel(), RetryableErrorViewModel {
    /**
     * Each state maps to true when it is not an error, so true means hidden, despite the name
     * visible. For example, states Loading, Error, Error, Data map to true, false, false, true,
     * and the first distinctUntilChanged reduces them to true, false, true.
     */
    override var hidden = retryablePublisher.map {
            !it.isError()
        }.distinctUntilChanged().map { visible ->
            if (visible.not()) onErrorVisible()
            visible
        }.startWith(true).distinctUntilChanged().shared()

    override val titleLabel = label {
        // A given title wins. Otherwise only error states pass, and switchMap follows the title
        // mapped from the latest error.
        text = title ?: retryablePublisher.filterIsError().switchMap {
            errorUseCase.mapErrorToTitle(it.error)
        }
    }

    override val messageLabel = label {
        // Same scheme as the title, using the long-message mapping.
        text = message ?: retryablePublisher.filterIsError().switchMap {
            errorUseCase.mapErrorToLongMessage(it.error)
        }
    }

    override val cancelButton = button {
        text = i18N.map { it.get(KWordTranslation.CANCEL_BUTTON) }
        action = cancelAction
    }

    override val retryButton = button {
        text = i18N.map { it.get(KWordTranslation.RETRY_BUTTON) }
        // reverse flips isRetryableError, so a retryable error shows the button and a
        // non-retryable one hides it.
        hidden = retryablePublisher.filterIsError().switchMap {
            errorUseCase.isRetryableError(it.error).reverse()
        }
        // The action is created once and always targets the constructor's retryablePublisher. New
        // states from the retry flow back into hidden, title and message.
        action = just(ViewModelAction { retryablePublisher.retry() })
    }

    protected fun onErrorVisible() {
        // pageSection fills both of the first two arguments, tagged with "error".
        analyticsUseCase.trackPageView(pageSection, pageSection, listOf("error"))
    }
}
