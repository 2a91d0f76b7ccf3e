/*
 * Builds the success-state view model for a most-profitable-teams widget from prepared view data
 * and sports configuration. The category picker, tabs, empty text and paged tables are all built
 * once, at construction. Picker, tab and page changes are not kept as state here; they are
 * reported to the WidgetsInternalListener keyed by widgetId. Team-name taps and sponsor visits go
 * through the optional WidgetsListener and do nothing when it is null. A sponsor tap picks a URL
 * and package name from the navigation type, then hands them to VisitWidgetSponsorUseCase with the
 * dialog settings.
 */
package com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.content

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.navigation.page.widget.MostProfitableTeamsWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.widgets.MostProfitableTeamsConfiguration
import com.evtara.media.sdk.model.configuration.sports.widgets.VisitSponsorNavigationType
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.resource.ZenvaZoVMDTextStyleResource
import com.evtara.media.sdk.usecase.VisitWidgetSponsorUseCase
import com.evtara.media.sdk.viewmodel.components.vmd.SportsIdentifiableButtonViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableRowViewData
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableViewData
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableViewModel
import com.evtara.media.sdk.viewmodel.components.vmd.sportstable.SportsTableViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.evtara.media.sdk.viewmodel.widgets.mostprofitableteams.MostProfitableTeamsWidgetViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Every exposed value is read from viewData once, when the object is created, so showing different
 * data means building a new instance.
 */
@Instrumented
class MostProfitableTeamsWidgetContentSuccessViewModelImpl(
    val i18N: I18N,
    configuration: MostProfitableTeamsConfiguration,
    viewData: MostProfitableTeamsWidgetViewData,
    private val widgetId: String,
    private val visitWidgetSponsorUseCase: VisitWidgetSponsorUseCase,
    private val listener: WidgetsInternalListener,
    private val widgetsListener: WidgetsListener?,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), MostProfitableTeamsWidgetContentViewModel.SuccessStateViewModel {

    /**
     * These three configuration values are used only by performSponsorVisit.
     */
    private val visitSponsorNavigationType = configuration.visitSponsorNavigationType
    private val sponsorDialog = configuration.sponsorDialog
    private val dialogDismissEnabled = configuration.dialogDismissEnabled

    /**
     * Fixed copies of the view data; selecting a tab or page reports the change but never updates
     * these two properties.
     */
    override val selectedTabId: String = viewData.selectedTab
    override val currentPageIndex: Int = viewData.pageIndex

    override val categoryPicker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>> =
        VMDComponents.Picker.withElements(
            coroutineScope = coroutineScope,
            elements = viewData.categories.map {
                // The picker item's identifier is the category key, which is what selectedWager is
                // matched against to choose the initial selection.
                VMDContentPickerItemViewModelImpl(
                    coroutineScope = coroutineScope,
                    content = VMDTextContent(text = it.label),
                    identifier = it.key
                )
            },
            selectedId = viewData.selectedWager
        ) {
            // Reports category selections to the widget listener
            coroutineScope.launch {
                // flowForProperty emits the picker's selectedIndex; getOrNull ignores an index
                // outside elements, such as a negative one. Otherwise the selected key is reported
                // under MostProfitableTeamsWidget.TYPE_NAME.
                flowForProperty(this@withElements::selectedIndex).collect { index ->
                    elements.getOrNull(index)?.let { listener.onSelectedPickerItemChanged(widgetId, mapOf(MostProfitableTeamsWidget.TYPE_NAME to it.identifier)) }
                }
            }
        }

    /**
     * The starting text is the label of the category whose key equals selectedWager, or an empty
     * string when none matches; bindText then keeps it in step with the picker.
     */
    override val categoryPickerValue: VMDTextViewModel =
        VMDComponents.Text.withContent(
            text = viewData.categories.firstOrNull { it.key == viewData.selectedWager }?.label ?: "",
            coroutineScope = coroutineScope
        ).apply {
            bindText(this@MostProfitableTeamsWidgetContentSuccessViewModelImpl.categoryPicker.flowForProperty(
                this@MostProfitableTeamsWidgetContentSuccessViewModelImpl.categoryPicker::selectedIndex
            ).map {
                // The qualified this is needed because inside apply a bare this would be the text
                // view model. An index with no element yields an empty string.
                val picker = this@MostProfitableTeamsWidgetContentSuccessViewModelImpl.categoryPicker
                picker.elements.getOrNull(it)?.content?.text ?: ""
            })
        }

    override val categoryPickerValueIcon: VMDImageViewModel =
        VMDComponents.Image.local(
            imageResource = ZenvaZoImageResources.ARROW_DOWN,
            coroutineScope = coroutineScope
        )

    /**
     * One button per tab, identified by its tabId.
     */
    override val tabs: VMDListViewModel<SportsIdentifiableButtonViewModel<VMDTextContent>> = viewData.tabs.map {
        SportsIdentifiableButtonViewModel(
            content = VMDTextContent(text = it.tabTitle),
            identifier = it.tabId,
            coroutineScope = coroutineScope
        ).apply {
            // The tab change is reported first, and then page index 0, so a newly chosen tab
            // starts on its first page.
            action = {
                listener.onSelectedTabChanged(widgetId, it.tabId)
                setCurrentIndex(0)
            }
            // Selection comes only from the view data; a tap does not flip isSelected locally.
            isSelected = it.isSelected
        }
    }.toTypedArray().let { VMDComponents.List.of(*it, coroutineScope = coroutineScope) }

    /**
     * viewData.teams is a list of team lists, and each inner list becomes its own table. Every
     * table shares viewData.headers as its columns and receives its position in the outer list, so
     * two inner lists give tables 0 and 1.
     */
    override val table: VMDListViewModel<SportsTableViewModel> =
        VMDComponents.List.of(
            *viewData.teams.mapIndexed { index, teamItems ->
                SportsTableViewModelImpl(
                    data = SportsTableViewData(
                        columns = viewData.headers,
                        rows = teamItems.map { item ->
                            when (item) {
                                is MostProfitableTeamsWidgetViewData.TeamItem.MoneyLineSpreadItem -> {
                                    // Money-line and spread rows have rank, a tappable name with
                                    // logo, records (null shown as empty), a styled win percentage
                                    // and unit profitability. A team that is playing is
                                    // highlighted.
                                    SportsTableRowViewData(
                                        listOf(
                                            SportsTableRowViewData.RowElement.Text(item.rank),
                                            SportsTableRowViewData.RowElement.ButtonWithRemoteImage(item.name, item.logoUrl) {
                                                // The tap does nothing when the item has no teamLink
                                                // or when no WidgetsListener was supplied.
                                                item.teamLink?.let {
                                                    widgetsListener?.navigateToTeamDetails(it)
                                                }
                                            },
                                            SportsTableRowViewData.RowElement.Text(item.records.orEmpty()),
                                            SportsTableRowViewData.RowElement.StylizedText(
                                                text = item.winPercentage,
                                                style = when (item.winPercentageStyle) {
                                                    // Each WinPercentageStyle maps to its own text
                                                    // style: positive to win, negative to loss, neutral
                                                    // to draw.
                                                    MostProfitableTeamsWidgetViewData.WinPercentageStyle.POSITIVE -> ZenvaZoVMDTextStyleResource.MOST_PROFITABLE_TEAM_WIN
                                                    MostProfitableTeamsWidgetViewData.WinPercentageStyle.NEGATIVE -> ZenvaZoVMDTextStyleResource.MOST_PROFITABLE_TEAM_LOSS
                                                    MostProfitableTeamsWidgetViewData.WinPercentageStyle.NEUTRAL -> ZenvaZoVMDTextStyleResource.MOST_PROFITABLE_TEAM_DRAW
                                                }
                                            ),
                                            SportsTableRowViewData.RowElement.Text(item.unitProfitabilityValue)
                                        ), isHighlighted = item.isPlaying
                                    )
                                }

                                is MostProfitableTeamsWidgetViewData.TeamItem.OverUnderItem -> {
                                    // Over/under rows show the name with a logo but without a tap
                                    // action, and end with the over and under values instead of a
                                    // win percentage and profit.
                                    SportsTableRowViewData(
                                        listOf(
                                            SportsTableRowViewData.RowElement.Text(item.rank),
                                            SportsTableRowViewData.RowElement.TextWithRemoteImage(item.name, item.logoUrl),
                                            SportsTableRowViewData.RowElement.Text(item.records.orEmpty()),
                                            SportsTableRowViewData.RowElement.Text(item.overValue),
                                            SportsTableRowViewData.RowElement.Text(item.underValue)
                                        ),
                                        isHighlighted = item.isPlaying
                                    )
                                }
                            }
                        },
                        index
                    ),
                    coroutineScope = coroutineScope
                )
            }.toTypedArray(),
            coroutineScope = coroutineScope
        )

    /**
     * A null header or a missing link is not an error; the visit still proceeds, with an empty URL
     * and, where one applies, a null package name.
     */
    override fun onWidgetHeaderSponsorLogoTapped(header: Widget.Header?) {
        // Universal-link and confirmation-dialog navigation share the universal link URL; only the
        // in-app browser uses the web URL.
        val continueUrl = when (visitSponsorNavigationType) {
            VisitSponsorNavigationType.UNIVERSAL_LINK,
            VisitSponsorNavigationType.CONFIRMATION_DIALOG -> header?.sponsorUniversalLinkUrl ?: ""

            VisitSponsorNavigationType.IN_APP_BROWSER -> header?.sponsorWebUrl ?: ""
        }

        // A package name is passed only for the universal-link and dialog types; the in-app
        // browser always gets null.
        val continuePackageName = when (visitSponsorNavigationType) {
            VisitSponsorNavigationType.UNIVERSAL_LINK,
            VisitSponsorNavigationType.CONFIRMATION_DIALOG -> header?.sponsorPackageName

            VisitSponsorNavigationType.IN_APP_BROWSER -> null
        }
        performSponsorVisit(continueUrl, continuePackageName, visitSponsorNavigationType)
    }

    /**
     * The page size comes straight from the view data.
     */
    override val maxPlayerPerPage: Int = viewData.maxTeamsPerPage

    /**
     * Loading is shown whenever viewData.hasChanged is true.
     */
    override val isLoading: Boolean = viewData.hasChanged

    override val emptyViewText: VMDTextViewModel =
        VMDComponents.Text.withContent(
            i18N.get(KWordTranslation.WIDGET_MOST_PROFITABLE_TEAM_EMPTY_VIEW),
            coroutineScope
        ) {
            // Only the outer list is checked: if teams holds a single empty inner list, the empty
            // text stays hidden.
            hidden = viewData.teams.isNotEmpty()
        }

    /**
     * Only reports the new page to the listener; currentPageIndex is left as it was.
     */
    override fun setCurrentIndex(index: Int) {
        listener.onSelectedPageIndexChanged(widgetId, index)
    }

    /**
     * When widgetsListener is null, the sponsor visit is skipped entirely.
     */
    private fun performSponsorVisit(continueUrl: String, continuePackageName: String?, visitSponsorNavigationType: VisitSponsorNavigationType) {
        widgetsListener?.let {
            // The checkbox flag is the inverse of dialogDismissEnabled, so the confirmation
            // checkbox is hidden exactly when dismissal is disabled.
            visitWidgetSponsorUseCase.performVisitSponsor(
                continueUrl = continueUrl,
                continuePackageName = continuePackageName,
                widgetsListener = it,
                navigationType = visitSponsorNavigationType,
                dialogConfiguration = sponsorDialog,
                dialogDismissEnabled = dialogDismissEnabled,
                hideConfirmationCheckBox = !dialogDismissEnabled
            )
        }
    }
}
