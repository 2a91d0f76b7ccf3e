/*
 * Supplies tracker picker data for previews. Every call yields one placeholder Team picker,
 * whatever filters, selections or draft data are passed.
 */
package com.evtara.media.sdk.preview

import com.evtara.media.sdk.model.configuration.navigation.page.TrackerPage
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.TrackerPickerUseCase
import com.evtara.media.sdk.usecase.sportstracker.TrackerFilterViewData
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerViewData
import com.evtara.media.sdk.usecase.sportstracker.filter.PickerViewData
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class TrackerPickerUseCasePreview : TrackerPickerUseCase {

    /**
     * A Team filter with an empty options list, so the picker shows its text and arrow but offers
     * no options.
     */
    private fun createDefaultPickerViewData(): PickerViewData = PickerViewData(
        filter = TrackerPage.Filter.Team(),
        pickerText = "Pick One",
        pickerIcon = ZenvaZoImageResources.DROPDOWN_ARROW,
        options = listOf()
    )

    /**
     * Every argument is ignored, including leagueDatacrunchId. The list is built fresh on each
     * call and always has exactly one element, so passing three filters still renders a single
     * picker labelled "Pick One".
     */
    override fun viewData(
        filters: List<TrackerPage.Filter>,
        selectedFilterValues: TrackerFilterViewData,
        draftSeasons: List<Int>,
        draftSections: List<DraftTrackerViewData.SectionViewData>,
        leagueDatacrunchId: String
    ): List<PickerViewData> = listOf(
        createDefaultPickerViewData()
    )
}
