/*
 * Builds the list-item view model for the most-profitable-teams widget. During construction, it
 * works out content validity for the picker selection and hands it to the base widget class. It
 * then derives view data from the widget's data state through the use case. Finally, it wraps that
 * data in a mutable StateFlow and gets a content view model bound to a main scope from the
 * cancellable manager. Content equality compares logo type, tab, picker selection and data, and
 * sponsor logo taps go to the success state if there is one.
 */
package com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.MostProfitableTeamsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.widgets.MostProfitableTeamsConfiguration
import com.evtara.media.sdk.model.nextgensports.response.ProfitableTeam
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.widgets.mostprofitableteams.MostProfitableTeamsWidgetUseCase
import com.evtara.media.sdk.viewmodel.common.createMainScope
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsHeaderNavigationListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.content.MostProfitableTeamsWidgetContentViewModel
import com.evtara.media.utils.extensions.toMutableStateFlow
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * configuration defaults to the value read from configurationUseCase, which Kotlin allows because
 * that parameter is declared earlier in the list.
 */
@Instrumented
class MostProfitableTeamsViewModelImpl(
    private val params: WidgetParams<Pair<String, List<ProfitableTeam>>, MostProfitableTeamsWidget>,
    private val selectedTab: String?,
    private val selectedPickerItem: Map<String, String>?,
    mostProfitableTeamsViewModelFactory: MostProfitableTeamsViewModelFactory,
    mostProfitableTeamsWidgetUseCase: MostProfitableTeamsWidgetUseCase,
    configurationUseCase: ConfigurationUseCase,
    leagueDatacrunchId: String,
    internalListener: WidgetsInternalListener,
    cancellableManager: CancellableManager,
    selectedPageIndex: Int,
    configuration: MostProfitableTeamsConfiguration = configurationUseCase.mostProfitableTeamsConfiguration,
) : WidgetViewModelImpl<Pair<String, List<ProfitableTeam>>, MostProfitableTeamsWidget>(
    params,
    isContentValid(mostProfitableTeamsWidgetUseCase, selectedPickerItem),
), MostProfitableTeamsViewModel {
    /**
     * Must stay above content, which reads it. Kotlin runs property initializers top to bottom, so
     * swapping the two would hand the factory an uninitialized value.
     */
    private val viewData =
        mostProfitableTeamsWidgetUseCase.createMostProfitableTeamsWidgetViewData(
            widgetId,
            params.dataState,
            leagueDatacrunchId,
            configuration.fanDuelLinksConfiguration,
            params.logoType,
            selectedTab,
            selectedPageIndex,
            selectedPickerItem,
        )

    /**
     * Converts viewData into a mutable StateFlow because the content creator takes a flow rather
     * than a single value. The scope is created here, once per widget view model.
     */
    override val content = mostProfitableTeamsViewModelFactory.createMostProfitableTeamsWidgetContentViewModel(
        configuration,
        viewData.toMutableStateFlow(),
        widgetId,
        internalListener,
        widgetsListener,
        cancellableManager.createMainScope(),
    )

    override val type = WidgetViewModelType.MOST_PROFITABLE_TEAMS

    /**
     * Tries identity and type first, then logo type, before comparing the selected tab, the picker
     * map and the data state. Two null picker maps count as equal.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is MostProfitableTeamsViewModelImpl) return false
        if (params.logoType != other.params.logoType) return false
        return other.selectedTab == selectedTab &&
            other.selectedPickerItem == selectedPickerItem &&
            dataState.haveTheSameData(other.dataState)
    }

    override fun onWidgetHeaderSponsorLogoTapped(
        header: Widget.Header?,
        widgetsListener: WidgetsHeaderNavigationListener,
    ) {
        // When the content is not in its success state, success is null and the tap does nothing.
        content.stateViewModel.success
            ?.onWidgetHeaderSponsorLogoTapped(header)
    }

    companion object {
        /**
         * Lives in the companion because its result is a superclass constructor argument, which is
         * evaluated before this instance's members are initialized.
         */
        private fun isContentValid(
            mostProfitableTeamsWidgetUseCase: MostProfitableTeamsWidgetUseCase,
            selectedPickerItem: Map<String, String>?,
        ) = mostProfitableTeamsWidgetUseCase.isContentValid(selectedPickerItem)
    }
}
