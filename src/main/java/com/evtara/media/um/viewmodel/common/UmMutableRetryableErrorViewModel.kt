/*
 * Builds a reactive error screen from one refreshable data stream. It shows only while the
 * stream's latest state is an error. It fills the title and message from that error unless fixed
 * publishers are given. It lets the user retry by refreshing the same stream, and each time the
 * view becomes visible it logs an error page view.
 */
package com.evtara.media.um.viewmodel.common

import com.evtara.media.um.analytics.UmAnalyticsTracker
import com.evtara.media.um.localization.UmKWordTranslation
import com.evtara.media.um.usecase.UmErrorUseCase
import com.evtara.media.um.viewmodel.button
import com.evtara.media.um.viewmodel.label
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsError
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.RefreshablePublisher
import com.dralanor.trikot.streams.reactive.reverse
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.mutable.MutableButtonViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class UmMutableRetryableErrorViewModel<T>(
    i18N: Publisher<I18N>,
    errorUseCase: UmErrorUseCase,
    refreshablePublisher: RefreshablePublisher<DataState<T, Throwable>>,
    cancelAction: Publisher<ViewModelAction>,
    private val analyticsTracker: UmAnalyticsTracker,
    private val pageSection: String,
    title: Publisher<String>? = null,
    message: Publisher<String>? = null
) : MutableViewModel(), UmRetryableErrorViewModel {
    // Hidden while not in error; tracks an error page view each time the error becomes visible
    override var hidden: Publisher<Boolean> = refreshablePublisher
            .map { !it.isError() }
            .distinctUntilChanged()
            .map { it.apply { if (!it) onErrorVisible() } }
            .shared()

    /**
     * A passed title is used as is; otherwise each error state is mapped to a title, and switchMap
     * drops a pending mapping when a newer error arrives. Non-error states are filtered out, so
     * the last error text stays in place.
     */
    override val titleLabel: MutableLabelViewModel =
            label {
                text = title ?: refreshablePublisher.filterIsError().switchMap { errorUseCase.mapErrorToTitle(it.error) }
            }

    override val messageLabel: MutableLabelViewModel =
            label {
                // Same rule as the title, but using the long message mapping.
                text = message ?: refreshablePublisher.filterIsError().switchMap { errorUseCase.mapErrorToLongMessage(it.error) }
            }

    override val cancelButton: MutableButtonViewModel =
            button {
                text = i18N.map { it[UmKWordTranslation.CANCEL_BUTTON] }
                action = cancelAction
            }

    override val retryButton: MutableButtonViewModel =
            button {
                text = i18N.map { it[UmKWordTranslation.RETRY_BUTTON] }
                // Hidden unless the use case reports the current error as retryable; reverse turns
                // that answer into the hidden flag.
                hidden = refreshablePublisher.filterIsError().switchMap { errorUseCase.isRetryableError(it.error).reverse() }
                // A single constant action: refreshing re-runs the stream, and a non-error result
                // then hides the whole view again.
                action = just(ViewModelAction { refreshablePublisher.refresh() })
            }

    /**
     * Runs from hidden only when it changes to visible, so each appearance of the error logs one
     * page view.
     */
    private fun onErrorVisible() {
        analyticsTracker.trackPageView("Error", listOf("error"), pageSection)
    }
}
