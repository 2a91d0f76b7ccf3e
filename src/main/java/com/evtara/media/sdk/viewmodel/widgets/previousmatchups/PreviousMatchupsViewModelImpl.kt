/*
 * This is the list-item view model for one previous-matchups widget. While it is being built, it
 * does two things. First, it asks the base class whether the data is missing or invalid. Second,
 * it has the use case turn the response into view data, which it wraps in a flow for a content
 * view model made by the factory. It decides whether two items show the same content by checking
 * logo type, selected tab and data. Taps on the header sponsor logo go to the visit-sponsor use
 * case, using settings from the widget configuration.
 */
package com.evtara.media.sdk.viewmodel.widgets.previousmatchups

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PreviousMatchupsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.widgets.PreviousMatchupsConfiguration
import com.evtara.media.sdk.model.nextgensports.response.NextGenPreviousMatchupsResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.widgets.previousmatchups.PreviousMatchupsWidgetUseCase
import com.evtara.media.sdk.viewmodel.common.createMainScope
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsHeaderNavigationListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.content.PreviousMatchupsWidgetContentViewModel
import com.evtara.media.utils.extensions.toMutableStateFlow
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
@Suppress("LongParameterList")
class PreviousMatchupsViewModelImpl(
    private val params: WidgetParams<NextGenPreviousMatchupsResponse, PreviousMatchupsWidget>,
    private val configuration: PreviousMatchupsConfiguration,
    private val selectedTab: String,
    selectedPageIndex: Int,
    previousMatchupsUseCase: PreviousMatchupsWidgetUseCase,
    previousMatchupsViewModelFactory: PreviousMatchupsViewModelFactory,
    internalListener: WidgetsInternalListener,
    configurationUseCase: ConfigurationUseCase,
    cancellableManager: CancellableManager,
) : WidgetViewModelImpl<NextGenPreviousMatchupsResponse, PreviousMatchupsWidget>(
    params,
    isDataMissingOrInvalid(previousMatchupsUseCase, params.dataState),
),
    PreviousMatchupsViewModel {
    /**
     * This must be initialized before `contentViewModel`, because Kotlin runs property
     * initializers from top to bottom and the content view model reads this value.
     */
    private val viewData =
        previousMatchupsUseCase.createPreviousMatchupsWidgetViewData(
            widgetId,
            params.dataState,
            configurationUseCase.previousMatchupsWidgetConfiguration,
            selectedTab,
            selectedPageIndex,
            params.logoType,
        )

    /**
     * The content view model gets its own main scope from the cancellable manager, so its
     * coroutines stop when that manager cancels.
     */
    private val contentViewModel: PreviousMatchupsWidgetContentViewModel =
        previousMatchupsViewModelFactory.createPreviousMatchupsWidgetContentViewModel(
            configurationUseCase.previousMatchupsWidgetConfiguration,
            viewData.toMutableStateFlow(),
            widgetId = widgetId,
            internalListener = internalListener,
            widgetsListener = widgetsListener,
            coroutineScope = cancellableManager.createMainScope(),
        )

    override val type: WidgetViewModelType = WidgetViewModelType.PREVIOUS_MATCHUPS

    override val content: PreviousMatchupsWidgetContentViewModel
        get() = contentViewModel

    /**
     * Two items count as the same only if they are the same kind of object, with the same logo
     * type and selected tab, and `haveTheSameData` reports that their data states match.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is PreviousMatchupsViewModelImpl) return false
        if (params.logoType != other.params.logoType) return false
        return other.selectedTab == selectedTab &&
            dataState.haveTheSameData(other.dataState)
    }

    /**
     * If the header is null, the URL becomes an empty string and the package name stays null. The
     * last two arguments are `dialogDismissEnabled` and its negation, so exactly one of them is
     * true.
     */
    override fun onWidgetHeaderSponsorLogoTapped(
        header: Widget.Header?,
        widgetsListener: WidgetsHeaderNavigationListener,
    ) = params.visitWidgetSponsorUseCase.performVisitSponsor(
        header?.sponsorUniversalLinkUrl.orEmpty(),
        header?.sponsorPackageName,
        widgetsListener,
        configuration.visitSponsorNavigationType,
        configuration.sponsorDialog,
        configuration.dialogDismissEnabled,
        !configuration.dialogDismissEnabled,
    )

    @Instrumented
    companion object {
        // This runs before the superclass constructor, so it lives in the companion object and can
        // use only its arguments. Because `||` short-circuits, the cast of `dataState.value` runs
        // only when `noDataAvailable` returns false.
        private fun isDataMissingOrInvalid(
            previousMatchupsUseCase: PreviousMatchupsWidgetUseCase,
            dataState: DataState<*, Throwable>,
        ): Boolean = noDataAvailable(dataState) ||
            previousMatchupsUseCase.isContentValid(dataState.value as NextGenPreviousMatchupsResponse)
    }
}
