/*
 * Builds the scoring summary widget's view model from the widget's current data state. The
 * response is read once at construction and passed to the scoring summary use case twice: once for
 * the list rows, together with the collapsed periods and hidden when the base reports the content
 * should be hidden, and once for the compose content chosen by the widget state. Both results are
 * snapshots, held in a list view model and in a state flow whose first value is never replaced
 * here. List diffing decides whether two instances show the same thing through haveTheSameContent.
 */
package com.evtara.media.sdk.viewmodel.widgets.scoringsummary

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.ScoringSummaryWidget
import com.evtara.media.sdk.model.datacrunch.response.SealedScoringSummaryResponse
import com.evtara.media.sdk.usecase.widgets.ScoringSummaryWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.content.ErrorContentFactory
import com.evtara.media.sdk.viewmodel.eventdetails.GameStatusNavigationData
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.reactivestreams.Publisher

@Instrumented
internal class ScoringSummaryWidgetViewModelImpl(
    private val params: WidgetParams<SealedScoringSummaryResponse, ScoringSummaryWidget>,
    private val collapsedPeriods: Set<String>,
    scoringSummaryWidgetUseCase: ScoringSummaryWidgetUseCase,
    internalListener: WidgetsInternalListener,
    cancellableManager: CancellableManager,
    onUserLocationPermissionRequested: Publisher<Boolean>,
    type: ScoringSummaryWidgetViewModel.Type,
    gameStatusNavigationData: GameStatusNavigationData,
) : WidgetViewModelImpl<SealedScoringSummaryResponse, ScoringSummaryWidget>(params),
    ScoringSummaryWidgetViewModel {

    /**
     * Must stay declared above items and content, because Kotlin runs property initializers in
     * declaration order, and moving it below would hand the use case a field that is still unset
     * (null).
     */
    private val response = dataState.value

    /**
     * The rows are built once from the same response snapshot as content, and nothing in this
     * class rebuilds them when the data state later changes.
     */
    override val items: ListViewModel<ListItemViewModel> = MutableRawValueListViewModel(
        rawElements = scoringSummaryWidgetUseCase.createItems(
            response,
            widgetItem,
            collapsedPeriods,
            widgetsListener,
            internalListener,
            cancellableManager,
            onUserLocationPermissionRequested,
            type,
            gameStatusNavigationData,
            params.logoType
        ),
        rawHidden = shouldHideContent
    )

    /**
     * The widget as the compose view draws it: loading and error follow the widget's state; with
     * data, the periods the use case lists with their plays (collapsing is the rows' alone).
     */
    override val content: StateFlow<ScoringSummaryContent> = MutableStateFlow(
        when (state) {
            State.DATA -> scoringSummaryWidgetUseCase.createContent(
                response,
                widgetsListener,
                type,
                gameStatusNavigationData,
                params.logoType
            )
            State.LOADING -> ScoringSummaryContent.Loading()
            // Invalid and error states share one error view. Its retry action asks the base's
            // retryable publisher to retry, which is the only reload this class triggers.
            State.ERROR, State.INVALID -> ScoringSummaryContent.Error(
                ErrorContentFactory(i18N).build(retryAction = { retryablePublisher.retry() })
            )
        }
    )

    override val type: WidgetViewModelType = WidgetViewModelType.SCORING_SUMMARY

    /**
     * The same instance short-circuits to true. Otherwise both must be this class, with equal logo
     * types, equal collapsed period sets (set equality, so order does not matter) and data states
     * that haveTheSameData reports as matching.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        return (this === other) ||
                (
                        (other is ScoringSummaryWidgetViewModelImpl) &&
                                params.logoType == other.params.logoType &&
                                other.collapsedPeriods == collapsedPeriods &&
                                dataState.haveTheSameData(other.dataState)
                        )
    }
}
