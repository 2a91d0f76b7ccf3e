/*
 * Declares what a shots chart widget needs from an event's location plays. It checks a loaded data
 * state, builds tabs and picker options, and selects plays for the chosen tab and picker items. It
 * then turns plays into chart points, notable-play rows or per-type counts. The list that getPlays
 * returns has the same type that playsToShotsChartData and playsToNotablePlaysViewData take.
 */
package com.evtara.media.sdk.usecase.widgets

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.Configuration
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.nextgensports.response.EventLocationPlay
import com.evtara.media.sdk.model.nextgensports.response.EventLocationPlaysModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetTabsViewModel
import com.evtara.media.sdk.viewmodel.widgets.notableplays.NotablePlayViewData
import com.dralanor.trikot.datasources.DataState

interface ShotsChartWidgetUseCase {
    fun isValid(dataState: DataState<EventLocationPlaysModel, Throwable>): Boolean
    /**
     * Takes the same tab and picker selection inputs as getPlays, and returns counts for shots,
     * shots on goal and goals.
     */
    fun getCountForEachPlayType(
            leagueDataCrunchId: String,
            data: EventLocationPlaysModel?,
            selectedTab: String?,
            selectedPickerItems: Map<String, String>,
            brand: Brand,
            logoType: LogoType
    ): ShotsChartCountByPlayTypeData

    fun getTabs(
            leagueDataCrunchId: String,
            data: EventLocationPlaysModel?,
            brand: Brand,
            logoType: LogoType): List<WidgetTabsViewModel.Tab>

    fun getPeriods(
            leagueDataCrunchId: String,
            data: EventLocationPlaysModel?,
            selectedTab: String?,
            brand: Brand
    ): List<Pair<String, String>>

    fun getPlayerItems(
            leagueDataCrunchId: String,
            data: EventLocationPlaysModel?,
            selectedTab: String?
    ): List<Pair<String, String>>

    /**
     * Takes no model, so its options cannot depend on the loaded plays.
     */
    fun getPlayTypes(): List<Pair<String, String>>

    fun getPlays(
            leagueDataCrunchId: String,
            data: EventLocationPlaysModel?,
            selectedTab: String?,
            selectedPickerItems: Map<String, String>
    ): List<EventLocationPlay>

    fun playsToShotsChartData(plays: List<EventLocationPlay>): ShotsChartData

    /**
     * Unlike the other methods, this one takes the full Configuration rather than a Brand.
     */
    fun playsToNotablePlaysViewData(
            leagueDataCrunchId: String,
            plays: List<EventLocationPlay>,
            data: EventLocationPlaysModel?,
            configuration: Configuration,
            logoType: LogoType
    ): List<NotablePlayViewData>
}
