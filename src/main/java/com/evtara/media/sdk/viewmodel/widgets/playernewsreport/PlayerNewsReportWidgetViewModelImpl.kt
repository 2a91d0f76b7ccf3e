/*
 * Player news report widget shown as a list: at construction it reads the current response from
 * the data state, has the use case turn it into header, body and footer items under the given
 * toggled sections, and maps each item in order to a row view model through the factory. The rows
 * are fixed for the life of the instance, so a new toggle set needs a new instance.
 * haveTheSameContent lets list diffing compare two instances.
 */
package com.evtara.media.sdk.viewmodel.widgets.playernewsreport

import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.PlayerNewsReportWidget
import com.evtara.media.sdk.model.nextgensports.response.NextGenPlayerNewsReportResponse
import com.evtara.media.sdk.usecase.widgets.PlayerNewsReportWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueListViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.list.ListWidgetViewModel
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel

internal class PlayerNewsReportWidgetViewModelImpl(
    private val params: WidgetParams<NextGenPlayerNewsReportResponse, PlayerNewsReportWidget>,
    private val toggledSections: Set<String>,
    playerNewsReportWidgetUseCase: PlayerNewsReportWidgetUseCase,
    playerNewsReportWidgetViewModelFactory: PlayerNewsReportWidgetViewModelFactory,
    internalListener: WidgetsInternalListener
) : ListWidgetViewModel,
    WidgetViewModelImpl<NextGenPlayerNewsReportResponse, PlayerNewsReportWidget>(
        params = params,
        isContentValid = params.shouldHideContent(playerNewsReportWidgetUseCase)
    ) {

    /**
     * These helpers are static because shouldHideContent is evaluated in the superclass
     * constructor arguments, before the instance exists; createItems likewise takes all its inputs
     * explicitly.
     */
    companion object {
        private fun createItems(
            params: WidgetParams<NextGenPlayerNewsReportResponse, PlayerNewsReportWidget>,
            toggledSections: Set<String>,
            playerNewsReportWidgetUseCase: PlayerNewsReportWidgetUseCase,
            playerNewsReportWidgetViewModelFactory: PlayerNewsReportWidgetViewModelFactory,
            internalListener: WidgetsInternalListener
        ): List<ListItemViewModel> {
            // Reads whatever value the data state holds right now; the rows do not follow later
            // updates.
            val response = params.dataState.value()
            val newsReportData = playerNewsReportWidgetUseCase.getNewsReportData(
                data = response,
                toggledSections = toggledSections
            )
            // Order is kept one to one: a header, body, body, footer list yields rows in that
            // exact order.
            return newsReportData.items.map {
                when (it) {
                    is PlayerNewsReportData.Item.Header -> playerNewsReportWidgetViewModelFactory.createHeaderViewModel(it.text)
                    is PlayerNewsReportData.Item.Body -> playerNewsReportWidgetViewModelFactory.createBodyViewModel(it.text)
                    is PlayerNewsReportData.Item.Footer -> playerNewsReportWidgetViewModelFactory.createFooter(
                        isToggled = it.isToggled,
                        widgetId = params.widgetItem.id,
                        internalListener = internalListener
                    )
                }
            }
        }

        /**
         * True when the use case reports the response valid or the data state reports no data;
         * this value is passed to the superclass as isContentValid.
         */
        private fun WidgetParams<NextGenPlayerNewsReportResponse, PlayerNewsReportWidget>.shouldHideContent(
            playerNewsReportWidgetUseCase: PlayerNewsReportWidgetUseCase
        ): Boolean =
            playerNewsReportWidgetUseCase.isContentValid(dataState.value()) || !dataState.hasData(true)
    }

    override val type: WidgetViewModelType = WidgetViewModelType.PLAYER_NEWS_REPORT

    private val items: List<ListItemViewModel> =
        createItems(
            params = params,
            toggledSections = toggledSections,
            playerNewsReportWidgetUseCase = playerNewsReportWidgetUseCase,
            playerNewsReportWidgetViewModelFactory = playerNewsReportWidgetViewModelFactory,
            internalListener = internalListener
        )

    /**
     * The hidden flag comes from a shouldHideContent property of the supertypes, not from the
     * companion helper, which needs a WidgetParams receiver.
     */
    override val listItems: ListViewModel<ListItemViewModel> = MutableRawValueListViewModel(
        rawElements = items,
        rawHidden = shouldHideContent
    )

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is PlayerNewsReportWidgetViewModelImpl) return false

        // Logo type is checked first as an early exit before comparing toggles and data.
        if (params.logoType != other.params.logoType) return false

        // The same data with toggles {a} versus an empty set counts as different, so a toggle tap
        // redraws the widget.
        return other.toggledSections == toggledSections &&
            dataState.haveTheSameData(other.dataState)
    }
}
