/*
 * Base for widget view models. It derives one of four states from the data state once, at
 * construction. That state decides whether the header shows as pending, whether the loading or
 * error views are visible, whether content is hidden, and whether the widget reports itself
 * invalid. Subclasses use the protected fields taken from `WidgetParams`. The error view's retry
 * calls `retryablePublisher.retry()`. This class also acts as the header listener, so sponsor logo
 * taps are passed to the sponsor use case.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget.Header
import com.evtara.media.sdk.streams.RetryablePublisher
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.viewmodel.components.ErrorViewModel
import com.evtara.media.sdk.viewmodel.components.LoadingViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableErrorViewModelImpl
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLoadingViewModel
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
abstract class WidgetViewModelImpl<out T, out W: Widget>(
        params: WidgetParams<@UnsafeVariance T, @UnsafeVariance W>,
        isContentValid: Boolean = true,
        header: Header? = null,
        headerParameters: Map<String, String>? = emptyMap()): MutableViewModel(), WidgetViewModel, WidgetHeaderListener {

    protected val dataState: DataState<T, Throwable> = params.dataState
    protected val retryablePublisher = params.retryablePublisher
    protected val widgetItem: WidgetItem<@UnsafeVariance W> = params.widgetItem
    private val invalidWidgetIds: Set<String> = params.invalidWidgetIds
    protected val i18N: I18N = params.i18N
    protected val widgetsViewModelFactory = params.widgetsViewModelFactory
    protected val widgetsListener = params.widgetsListener
    protected val visitWidgetSponsorUseCase = params.visitWidgetSponsorUseCase
    /**
     * The order of checks matters: invalid content overrides everything, and a data state that
     * passes `hasData(true, false)` counts as DATA even if it is also pending or in error; only
     * then are pending and error checked.
     */
    protected val state: State = when {
        isContentValid.not() -> State.INVALID
        dataState.hasData(true, false) -> State.DATA
        dataState.isPending() -> State.LOADING
        // HTTP failures become ERROR, which shows the retryable error view; any other throwable
        // marks the widget INVALID instead.
        dataState.isError() -> stateForError(dataState.error()!!)
        else -> State.ERROR
    }

    override val widgetId: String = widgetItem.id
    /**
     * Being listed in `invalidWidgetIds` only counts while the state is not final; for example, a
     * listed widget that is still LOADING is invalid, but the same widget in DATA or ERROR is not.
     */
    override val isInvalid: Boolean = state == State.INVALID || (invalidWidgetIds.contains(widgetId) && !isFinalState(state))
    /**
     * Every state except DATA hides content, including ERROR and INVALID.
     */
    protected val shouldHideContent = state != State.DATA

    /**
     * An explicit `header` argument overrides the widget's own header; the header is marked
     * pending only in LOADING, and this object is passed as its header listener.
     */
    override val header: WidgetHeaderViewModel = widgetsViewModelFactory.createHeader(header ?: widgetItem.widget.header,
            widgetItem.widget.title,
            headerParameters,
            isPending = (state == State.LOADING),
            widgetsListener = widgetsListener,
            widgetHeaderListener = this)

    /**
     * The loading view is visible only in the LOADING state.
     */
    override val loading: LoadingViewModel = MutableLoadingViewModel().apply {
        hidden = just(state != State.LOADING)
    }

    /**
     * The error view is visible only in the ERROR state; its button asks the shared retryable
     * publisher to retry.
     */
    override val error: ErrorViewModel = MutableErrorViewModelImpl(
            titleText = i18N.get(KWordTranslation.WIDGET_ERROR_TITLE),
            retryButtonText = i18N.get(KWordTranslation.RETRY_BUTTON),
            action = ViewModelAction { retryablePublisher.retry() },
            hidden = state != State.ERROR
    )

    /**
     * Defaults to the widget id, but it is a `var`, so it can be reassigned.
     */
    override var comparableId: String = widgetItem.id

    /**
     * DATA and ERROR are final states; the `when` has no `else` branch, so adding a `State` value
     * forces a decision here.
     */
    private fun isFinalState(state: State) = when(state) {
        State.DATA, State.ERROR -> true
        State.LOADING, State.INVALID -> false
    }

    /**
     * Delegates straight to the sponsor use case, forwarding the tapped header and the navigation
     * listener.
     */
    override fun onWidgetHeaderSponsorLogoTapped(header: Header?, widgetsListener: WidgetsHeaderNavigationListener) {
        visitWidgetSponsorUseCase.performDefaultVisitSponsor(header, widgetsListener)
    }

    private fun stateForError(error: Throwable): State = when(error) {
        is HttpResponseException -> State.ERROR
        else -> State.INVALID
    }

    companion object {
        /**
         * True only when `hasData(true)` returns false.
         */
        fun noDataAvailable(dataState: DataState<*, Throwable>) =
                dataState.hasData(true) == false
    }

    enum class State {
        DATA,
        LOADING,
        ERROR,
        INVALID
    }
}
