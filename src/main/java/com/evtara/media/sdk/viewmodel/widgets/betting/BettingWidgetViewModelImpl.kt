/*
 * Builds the view model for the betting widget from the widget's configuration and its current
 * data state. The betting data is derived once at construction, and the pre-game flag is worked
 * out from it. Both are handed to the factory that creates the money-lines, spread and over/under
 * tabs. The companion functions compute the header and its parameters before the instance exists,
 * because the superclass constructor needs them as arguments. Content comparison looks only at
 * logo type, selected tab and data state.
 */
package com.evtara.media.sdk.viewmodel.widgets.betting

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.haveTheSameData
import com.evtara.media.sdk.model.configuration.navigation.page.widget.BettingWidget
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.widgets.BettingConfiguration
import com.evtara.media.sdk.model.datacrunch.response.BettingInfoResponse
import com.evtara.media.sdk.model.nextgensports.EventStatus
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.widgets.BettingWidgetHeaderUseCase
import com.evtara.media.sdk.usecase.widgets.BettingWidgetUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueButtonViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetItem
import com.evtara.media.sdk.viewmodel.widgets.WidgetParams
import com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelImpl
import com.evtara.media.sdk.viewmodel.widgets.WidgetViewModelType
import com.evtara.media.sdk.viewmodel.widgets.WidgetsHeaderNavigationListener
import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

internal class BettingWidgetViewModelImpl(
    private val params: WidgetParams<BettingInfoResponse, BettingWidget>,
    private val selectedTab: String?,
    leagueDatacrunchId: String,
    internalListener: WidgetsInternalListener,
    bettingViewModelFactory: BettingViewModelFactory,
    bettingWidgetUseCase: BettingWidgetUseCase,
    bettingWidgetHeaderUseCase: BettingWidgetHeaderUseCase,
    configurationUseCase: ConfigurationUseCase,
    private val configuration: BettingConfiguration = configurationUseCase.bettingConfiguration
) : WidgetViewModelImpl<BettingInfoResponse, BettingWidget>(
    params,
    params.widgetItem.widget.tabs.any { it.key == selectedTab },
    getHeader(selectedTab, params.widgetItem),
    getHeaderParameters(bettingWidgetHeaderUseCase, selectedTab, params.dataState.value)
), BettingWidgetViewModel {

    // Null when the data state holds no value; every tab below then receives null data through the
    // safe calls.
    private val bettingWidgetData = params.dataState.value?.let {
        bettingWidgetUseCase.createBettingData(it, leagueDatacrunchId, params.logoType)
    }

    // Matches the event status against every key of each EventStatus, ignoring case
    private val isPreGame = EventStatus.values().find {
        // If no EventStatus key matches, or the data is null, find returns null and isPreGame is
        // false; for example, a null eventStatus never equals any key.
        it.keys.any { key -> key.equals(bettingWidgetData?.eventStatus, true) }
    } == EventStatus.PRE_GAME

    // One tab is created per configured tab, keeping its order, key and title.
    override val tabs = widgetsViewModelFactory.createTabs(
        widgetItem.widget.tabs.map {
            WidgetTabsViewModel.Tab(it.key, it.title)
        }, selectedTab, widgetItem as WidgetItem<Widget>, internalListener, shouldHideContent
    )

    // selectedTab holds a single value, so at most one of the "money", "spread" and "ou" flags is
    // true; "spread" makes only the next tab selected, and any other value selects none.
    override val moneyLinesTab =
        bettingViewModelFactory.createMoneyLinesTab(
            widgetsListener,
            selectedTab == "money",
            bettingWidgetData?.moneyLines,
            isPreGame
        )

    override val spreadTab =
        bettingViewModelFactory.createSpreadTab(
            widgetsListener,
            selectedTab == "spread",
            bettingWidgetData?.spread,
            isPreGame
        )

    // Unlike the other two tabs, this one gets no widgets listener.
    override val overUnderOddsTab =
        bettingViewModelFactory.createOverUnderTab(
            selectedTab == "ou",
            bettingWidgetData?.overUnderOddsData,
            isPreGame
        )

    override val type = WidgetViewModelType.BETTING

    // Checks identity first, then type, then logo type, selected tab and data state; league id and
    // configuration are not compared.
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is BettingWidgetViewModelImpl) {
            return false
        }
        return (params.logoType == other.params.logoType
                && other.selectedTab == selectedTab
                && dataState.haveTheSameData(other.dataState))
    }

    companion object {
        /**
         * Returns null when no tab key equals selectedTab, so the widget then has no header.
         */
        fun getHeader(
            selectedTab: String?,
            widgetItem: WidgetItem<BettingWidget>,
        ): Widget.Header? {
            return widgetItem.widget.tabs
                .find { it.key == selectedTab }
                ?.header
        }

        fun getHeaderParameters(
            bettingWidgetHeaderUseCase: BettingWidgetHeaderUseCase,
            selectedTab: String?,
            bettingInfoResponse: BettingInfoResponse?
        ): Map<String, String>? {
            return bettingWidgetHeaderUseCase.getParameters(bettingInfoResponse, selectedTab)
        }
    }

    // Hidden when callToActionUrl is empty; otherwise tapping opens that same URL.
    override val callToActionButton = MutableRawValueButtonViewModel(
            rawText = i18N.get(KWordTranslation.PLACE_A_BET).uppercase(),
            rawHidden = params.widgetItem.widget.callToActionUrl.isEmpty(),
            rawAction = ViewModelAction { params.widgetsListener.navigateToWebPage(params.widgetItem.widget.callToActionUrl) },
            rawImageAlignment = Alignment.RIGHT,
            rawImageResource = ZenvaZoImageResources.ARROW_RIGHT
        )

    override fun onWidgetHeaderSponsorLogoTapped(
        header: Widget.Header?,
        widgetsListener: WidgetsHeaderNavigationListener
    ) {
        // A missing header or link URL becomes an empty string here.
        params.visitWidgetSponsorUseCase.performVisitSponsor(
            header?.sponsorUniversalLinkUrl.orEmpty(),
            header?.sponsorPackageName,
            widgetsListener,
            configuration.visitSponsorNavigationType,
            configuration.sponsorDialog,
            configuration.dialogDismissEnabled,
            !configuration.dialogDismissEnabled
        )
    }
}
