/*
 * Declares building picker view data for a tracker page from its filters and the selected values,
 * with draft seasons, draft sections and league id as optional extras.
 */
package com.evtara.media.sdk.usecase

import com.evtara.media.sdk.model.configuration.navigation.page.TrackerPage
import com.evtara.media.sdk.usecase.sportstracker.TrackerFilterViewData
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerViewData
import com.evtara.media.sdk.usecase.sportstracker.filter.PickerViewData

interface TrackerPickerUseCase {
    fun viewData(
        filters: List<TrackerPage.Filter>,
        selectedFilterValues: TrackerFilterViewData,
        draftSeasons: List<Int> = emptyList(),
        draftSections: List<DraftTrackerViewData.SectionViewData> = emptyList(),
        leagueDatacrunchId: String = ""
    ): List<PickerViewData>

    /**
     * Reachable as TrackerPickerUseCase.DEFAULT_VALUE; its text equals its own name.
     */
    companion object {
        const val DEFAULT_VALUE = "DEFAULT_VALUE"
    }
}
