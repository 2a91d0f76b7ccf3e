/*
 * Builds one PickerViewData per tracker filter, in the same order as the filters passed in.
 * viewData branches on the filter subtype. Round, Season and Team have their own builders, which
 * take their options from draft sections, draft seasons and the teams of a league in the current
 * configuration. Trade, Position, Signing and Contract share filterPickerViewData, which uses the
 * filter's own options and a translated "all" label. Every builder derives the picker text from
 * the current selection, falls back to a default text and uppercases it. Every picker except
 * Season starts its option list with a default entry.
 */
package com.evtara.media.sdk.usecase.sportstracker.filter

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.model.configuration.navigation.page.TrackerPage
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.TrackerPickerUseCase
import com.evtara.media.sdk.usecase.sportstracker.TrackerFilterViewData
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerUseCase
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerViewData
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class TrackerPickerUseCaseImpl(
    val configurationUseCase: ConfigurationUseCase,
    val draftTrackerUseCase: DraftTrackerUseCase,
    val i18N: I18N
) : TrackerPickerUseCase {

    /**
     * The returned list matches filters one to one. The when has no else branch, so it must cover
     * every Filter subtype, and a new subtype needs its own branch here.
     */
    override fun viewData(
        filters: List<TrackerPage.Filter>,
        selectedFilterValues: TrackerFilterViewData,
        draftSeasons: List<Int>,
        draftSections: List<DraftTrackerViewData.SectionViewData>,
        leagueDatacrunchId: String
    ): List<PickerViewData> {
        return filters.map { filter ->
            when (filter) {
                is TrackerPage.Filter.Round -> {
                    roundPickerViewData(filter, selectedFilterValues, draftSections)
                }

                is TrackerPage.Filter.Season -> {
                    seasonPickerViewData(filter, selectedFilterValues, draftSeasons)
                }

                is TrackerPage.Filter.Team -> {
                    teamPickerViewData(filter, selectedFilterValues, leagueDatacrunchId)
                }

                is TrackerPage.Filter.Trade -> filterPickerViewData(
                    filter,
                    selectedFilterValues.selectedAcquisitionType,
                    i18N.get(KWordTranslation.TRACKER_ALL_TRADES)
                )

                is TrackerPage.Filter.Position -> filterPickerViewData(
                    filter,
                    selectedFilterValues.selectedPosition,
                    i18N.get(KWordTranslation.TRACKER_ALL_POSITIONS)
                )

                is TrackerPage.Filter.Signing -> filterPickerViewData(
                    filter,
                    selectedFilterValues.selectedAcquisitionType,
                    i18N.get(KWordTranslation.TRACKER_ALL_SIGNING_TYPES)
                )

                is TrackerPage.Filter.Contract -> filterPickerViewData(
                    filter,
                    selectedFilterValues.selectedContractType,
                    i18N.get(KWordTranslation.TRACKER_ALL_CONTRACT_TYPES)
                )
            }
        }
    }

    /**
     * Leading "all" entry of a picker. Its value is the fixed string DEFAULT_VALUE rather than one
     * of the filter's identifiers.
     */
    private fun defaultOption(displayName: String) =
        PickerViewData.Option(label = displayName, value = "DEFAULT_VALUE")

    private fun selectedOptionText(
        filter: TrackerPage.Filter,
        value: String?,
        defaultText: String
    ): String {
        // A null value or an identifier that is not among the filter options leaves option null,
        // and orDefault then supplies defaultText. Matching is exact string equality on
        // identifier.
        val option = filter.options.find { it.identifier == value }
        return (option?.displayName).orDefault(defaultText).uppercase()
    }

    private fun filterPickerViewData(
        filter: TrackerPage.Filter,
        selectedFilterValue: String?,
        defaultText: String
    ): PickerViewData =
        PickerViewData(
            filter = filter,
            pickerText = selectedOptionText(filter, selectedFilterValue, defaultText),
            pickerIcon = ZenvaZoImageResources.DROPDOWN_ARROW,
            options = listOf(defaultOption(defaultText)) + filter.options.map {
                // A label gets the abbreviation in parentheses only when that is not blank, e.g.
                // Guard with G gives "Guard (G)". The picker text from selectedOptionText uses the
                // bare displayName and is uppercased.
                PickerViewData.Option(
                    label = if (it.abbreviation.isNotBlank()) {
                        "${it.displayName} (${it.abbreviation})"
                    } else {
                        it.displayName
                    },
                    value = it.identifier
                )
            }
        )

    private fun roundPickerViewData(
        filter: TrackerPage.Filter.Round,
        selectedFilterValues: TrackerFilterViewData,
        draftSections: List<DraftTrackerViewData.SectionViewData>
    ): PickerViewData {
        // A selected round becomes the translated round word followed by its toInt value, e.g. 2
        // gives "<round word> 2". With no selection this stays null and the all-rounds text is
        // shown.
        val selectedRound = selectedFilterValues.selectedRound?.let {
            "${i18N[KWordTranslation.TRACKER_ROUND]} ${it.toInt()}"
        }
        val selectedRoundText =
            selectedRound.orDefault(i18N[KWordTranslation.TRACKER_ALL_ROUNDS]).uppercase()

        // There is one option per draft section, placed after the all-rounds entry, and each uses
        // the section's round as its value.
        return PickerViewData(
            filter = filter,
            pickerText = selectedRoundText,
            pickerIcon = ZenvaZoImageResources.DROPDOWN_ARROW,
            options = listOf(defaultOption(i18N[KWordTranslation.TRACKER_ALL_ROUNDS])) + draftSections.map {
                PickerViewData.Option(
                    label = it.title,
                    value = it.round.toString()
                )
            }
        )
    }

    /**
     * Seasons get no default option. With no season selected, the text shows the season
     * draftTrackerUseCase returns for filter.nextDraft.
     */
    private fun seasonPickerViewData(
        filter: TrackerPage.Filter.Season,
        selectedFilterValues: TrackerFilterViewData,
        draftSeasons: List<Int>
    ): PickerViewData =
        PickerViewData(
            filter = filter,
            pickerText = selectedFilterValues.selectedSeason?.toString().orDefault(
                draftTrackerUseCase.getDefaultSeason(filter.nextDraft).toString()
            ).uppercase(),
            pickerIcon = ZenvaZoImageResources.DROPDOWN_ARROW,
            options = draftSeasons.map {
                PickerViewData.Option(
                    label = it.toString(),
                    value = it.toString()
                )
            }
        )

    private fun teamPickerViewData(
        filter: TrackerPage.Filter.Team,
        selectedFilterValues: TrackerFilterViewData,
        leagueDatacrunchId: String
    ): PickerViewData {
        // The selected competitor identifier is looked up as a team datacrunch id in the current
        // configuration. If the configuration is missing or no team matches, the text falls back
        // to the all-teams label.
        val selectedTeamName = selectedFilterValues.selectedCompetitorSeoIdentifier?.let {
            configurationUseCase.currentConfiguration?.getTeamByDatacrunchId(it)?.fullName
        }
        val selectedTeamText =
            selectedTeamName.orDefault(i18N[KWordTranslation.TRACKER_ALL_TEAMS]).uppercase()

        // Team options come from the league whose datacrunch id is leagueDatacrunchId. If there is
        // no configuration or no such league, only the all-teams entry remains. Sorting applies
        // only to the team list, so the default entry stays first.
        return PickerViewData(
            filter = filter,
            pickerText = selectedTeamText,
            pickerIcon = ZenvaZoImageResources.DROPDOWN_ARROW,
            options = listOf(defaultOption(i18N[KWordTranslation.TRACKER_ALL_TEAMS])) + configurationUseCase.currentConfiguration
                ?.getLeagueByDatacrunchId(leagueDatacrunchId)?.teams.orEmpty().map {
                    PickerViewData.Option(
                        label = it.fullName,
                        value = it.datacrunchId
                    )
                }.sortedBy { it.label }
        )
    }
}
