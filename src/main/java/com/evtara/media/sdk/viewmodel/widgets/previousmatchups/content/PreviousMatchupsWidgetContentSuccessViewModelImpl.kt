package com.evtara.media.sdk.viewmodel.widgets.previousmatchups.content

import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableRowViewData
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableRowViewData.RowElement
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableViewData
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.PreviousMatchupsWidgetViewData
import com.evtara.media.sdk.viewmodel.widgets.previousmatchups.PreviousMatchupsWidgetViewData.MatchupItem
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope

/**
 * The previous matchups content on one view data: the tabs, and the shown list's games as one table
 * a page. Tab and page choices go to [internalListener] under [widgetId]; a tap on an opponent opens
 * its team through [widgetsListener].
 */
@Instrumented
class PreviousMatchupsWidgetContentSuccessViewModelImpl(
    viewData: PreviousMatchupsWidgetViewData,
    private val widgetId: String,
    private val internalListener: WidgetsInternalListener,
    private val widgetsListener: WidgetsListener?,
    coroutineScope: CoroutineScope,
) : VMDViewModelImpl(coroutineScope), PreviousMatchupsWidgetContentViewModel.SuccessStateViewModel {

    override val isLoading: Boolean = viewData.isLoading
    override val currentPageIndex: Int = viewData.selectedPageIndex

    /**
     * A new tab starts on its first page.
     */
    override val tabs: VMDListViewModel<SportsIdentifiableButtonViewModel<VMDTextContent>> =
        viewData.tabs.map { tab ->
            SportsIdentifiableButtonViewModel(VMDTextContent(tab.text), tab.identifier, coroutineScope).apply {
                isSelected = tab.selected
                setAction {
                    internalListener.onSelectedTabChanged(widgetId, tab.identifier)
                    setCurrentIndex(0)
                }
            }
        }.let { VMDComponents.List.of(*it.toTypedArray(), coroutineScope = coroutineScope) }

    override val table: VMDListViewModel<SportsTableViewModel> =
        viewData.items.chunked(viewData.maxPlayersPerPage.coerceAtLeast(1)).mapIndexed { index, page ->
            SportsTableViewModelImpl(SportsTableViewData(viewData.headers, page.map(::row), index), coroutineScope)
        }.let { VMDComponents.List.of(*it.toTypedArray(), coroutineScope = coroutineScope) }

    override val emptyViewText: VMDTextViewModel = VMDComponents.Text.empty(coroutineScope) {
        isHidden = viewData.items.isNotEmpty()
    }

    override fun setCurrentIndex(index: Int) {
        internalListener.onSelectedPageIndexChanged(widgetId, index)
    }

    /**
     * A row's cells in the headers' order: the opponent (or the date), the result, against the
     * spread, over/under.
     */
    private fun row(item: MatchupItem): SportsTableRowViewData = when (item) {
        is MatchupItem.VsOpponentItem -> SportsTableRowViewData(
            listOf(
                RowElement.ButtonWithRemoteImage(item.vsTeamName, item.teamLogoUrl) {
                    item.opponent?.let { widgetsListener?.navigateToTeamDetails(it) }
                },
                RowElement.StylizedTextWithText(item.result, item.resultText, item.resultTextStyleResource),
                RowElement.StylizedTextWithText(item.atsValue, item.atsResult, item.atsResultStyleResource),
                RowElement.StylizedTextWithText(item.overUnderValue, item.overUnderResult, item.overUnderResultStyleResource),
            ),
            isHighlighted = item.isWinner,
        )

        is MatchupItem.HeadToHeadItem -> SportsTableRowViewData(
            listOf(
                RowElement.Text(item.date),
                RowElement.TextWithRemoteImage(item.result, item.moneyLineLogoUrl),
                RowElement.TextWithRemoteImage(item.spread, item.spreadLogoUrl),
                RowElement.StylizedTextWithText(item.overUnderValue, item.overUnder, item.overUnderColor),
            ),
        )
    }
}
