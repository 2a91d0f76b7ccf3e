/*
 * Builds the tracker's filter bar: drop-down pickers, a search field and chips for the active
 * filters, all kept in step with one shared MutableStateFlow of filter values. The selected values
 * and the draft seasons and sections pass through the picker use case to give picker view data,
 * which becomes picker view models handed to the base class. Each picker's selectedIndex is then
 * read back and turned into one partial TrackerFilterViewData per filter. These are merged with
 * the search text and written into the same flow, which feeds the use case again.
 */
package com.evtara.media.sdk.viewmodel.tracker.filter

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.coroutines.SportsDispatchers
import com.evtara.media.sdk.model.configuration.navigation.page.TrackerPage
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.TrackerPickerUseCase
import com.evtara.media.sdk.usecase.sportstracker.TrackerFilterViewData
import com.evtara.media.sdk.usecase.sportstracker.draft.DraftTrackerViewData
import com.evtara.media.sdk.usecase.sportstracker.filter.PickerViewData
import com.evtara.media.sdk.viewmodel.components.vmd.SportsTextFieldViewModelImpl
import com.evtara.media.sdk.viewmodel.components.vmd.SportsDropDownPickerImpl
import com.evtara.media.sdk.viewmodel.tracker.TrackerViewModelListener
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * The base class starts with empty lists, and the real pickers arrive later through bindPickers in
 * init.
 */
class TrackerFilterViewModelImpl(
    private val leagueDatacrunchId: String,
    filters: List<TrackerPage.Filter>,
    selectedFilterValues: MutableStateFlow<TrackerFilterViewData>,
    draftSeasons: Flow<List<Int>>,
    draftSections: Flow<List<DraftTrackerViewData.SectionViewData>>,
    private val trackerPickerUseCase: TrackerPickerUseCase,
    private val listener: TrackerViewModelListener,
    i18N: I18N,
    coroutineScope: CoroutineScope
) : BaseTrackerFilterViewModelImpl(
    emptyList(),
    emptyList(),
    coroutineScope
) {
    companion object {
        /**
         * Key for the placeholder in the clear-filter accessibility translation; it is filled with
         * the picker's text.
         */
        private const val FILTER = "filter_name"
    }

    /**
     * A getter, not a stored value, so it reads sportsSearchField at call time even though that
     * property is declared further down.
     */
    override val searchField: SportsTextFieldViewModelImpl get() = sportsSearchField

    /**
     * Runs again on each change to the selected values, including the ones this class writes back
     * in init.
     */
    private val viewDataFlow = combine(selectedFilterValues, draftSeasons, draftSections) { filter, draftSeasons, draftSections ->
        trackerPickerUseCase.viewData(filters, filter, draftSeasons, draftSections, leagueDatacrunchId)
    }

    /**
     * distinctUntilChanged keeps pickers from being rebuilt when a write-back gives the same view
     * data, so a picker isn't replaced while it is being used.
     */
    private val pickerViews = viewDataFlow.distinctUntilChanged().map { pickerViewData ->
        pickerViewData.map { pickerData ->
            val id = when (pickerData.filter) {
                is TrackerPage.Filter.Team -> selectedFilterValues.value.selectedCompetitorSeoIdentifier
                is TrackerPage.Filter.Season -> selectedFilterValues.value.selectedSeason?.toString()
                is TrackerPage.Filter.Round -> selectedFilterValues.value.selectedRound?.toString()
                is TrackerPage.Filter.Position -> selectedFilterValues.value.selectedPosition
                is TrackerPage.Filter.Signing, is TrackerPage.Filter.Trade -> selectedFilterValues.value.selectedAcquisitionType
                is TrackerPage.Filter.Contract -> selectedFilterValues.value.selectedContractType
            }
            // The id chosen above sets the new picker's first selection, so a rebuilt picker keeps
            // the value the user already chose.
            createPicker(pickerData, id)
        }
    }

    /**
     * transformLatest drops the old per-picker subscriptions each time the picker list is
     * replaced.
     */
    private val activeFiltersFlow = flowForPickers().transformLatest { filters ->
        emitAll(
            combine(filters.map {
                // Each picker adds its own selectedIndex flow, so a change in any one of them
                // rebuilds the whole chip list.
                it.picker.flowForProperty(it.picker::selectedIndex)
            }) {
                // A picker makes a chip only when its index is above 0, since index 0 means no
                // filter, and its text is not empty. The chip keeps the picker's position so
                // clearFilter can reset the right picker.
                filters.mapIndexedNotNull { index, picker ->
                    picker.pickerText.text.takeIf { text ->
                        text.isNotEmpty() && picker.picker.selectedIndex > 0
                    }?.let { text ->
                        ActiveFilterData(
                            text, index,
                            i18N.t(
                                KWordTranslation.TRACKER_FILTER_CLEAR_ACCESSIBILITY,
                                FILTER to text
                            )
                        )
                    }
                }
            }
        )
    }

    /**
     * stateIn holds the latest picker list and starts from an empty list before any pickers are
     * bound.
     */
    private val pickerSelectedValues = flowForPickers().stateIn(coroutineScope, SharingStarted.WhileSubscribed(), emptyList()).transformLatest { pickers ->
        emitAll(
            combine(pickers.map {
                // Each selected index is looked up in that picker's elements, and the
                // "DEFAULT_VALUE" identifier or an index that is out of range turns into null,
                // meaning nothing is selected.
                it.picker.flowForProperty(it.picker::selectedIndex)
            }) { selectedIndexes ->
                selectedIndexes.mapIndexed { index, selectedIndex -> pickers.getOrNull(index)?.picker?.elements?.getOrNull(selectedIndex)?.identifier.takeUnless { it == "DEFAULT_VALUE" } }
            }
        )
    }

    /**
     * Each value is matched to the filter at the same position in filters, so the order of the
     * pickers must follow the order of filters. Season and Round values that are not numeric
     * become null through toIntOrNull.
     */
    private val pickerFilterData = pickerSelectedValues.map { values ->
        values.mapIndexed { index, filter ->
            when (filters[index]) {
                is TrackerPage.Filter.Team -> TrackerFilterViewData(selectedCompetitorSeoIdentifier = filter)
                is TrackerPage.Filter.Season -> TrackerFilterViewData(selectedSeason = filter?.toIntOrNull())
                is TrackerPage.Filter.Round -> TrackerFilterViewData(selectedRound = filter?.toIntOrNull())
                is TrackerPage.Filter.Position -> TrackerFilterViewData(selectedPosition = filter)
                is TrackerPage.Filter.Signing, is TrackerPage.Filter.Trade -> TrackerFilterViewData(selectedAcquisitionType = filter)
                is TrackerPage.Filter.Contract -> TrackerFilterViewData(selectedContractType = filter)
            }
        }
    }

    // Search
    private val textField = VMDComponents.TextField.withPlaceholder(
        i18N.get(KWordTranslation.TRACKER_SEARCH_PLACEHOLDER)
            .uppercase(Locale.ROOT), coroutineScope, ::configureSearchField
    )

    /**
     * text is declared before clearButton, so it is already set when configureClearButton reads
     * it.
     */
    private val text = textField.flowForProperty(textField::text)

    /**
     * The configure block gets the outer instance, so the button can watch the search text and
     * clear it.
     */
    private val clearButton = VMDComponents.Button.withImage(
        ZenvaZoImageResources.SEARCH_CANCEL,
        coroutineScope
    ) { configureClearButton(this@TrackerFilterViewModelImpl, this) }

    /**
     * Put together only after textField and clearButton exist, because property initializers run
     * in the order they are written.
     */
    private val sportsSearchField = SportsTextFieldViewModelImpl(
        coroutineScope, textField,
        clearButton, VMDComponents.Image.local(ZenvaZoImageResources.MAGNIFYING_GLASS, coroutineScope)
    )

    override val activeFilterLabel: String = i18N.get(KWordTranslation.TRACKER_FILTER_ACTIVE_CHIP_LABEL)

    /**
     * Runs after every property above, so pickerViews and activeFiltersFlow are already set when
     * they are bound.
     */
    init {
        bindPickers(pickerViews)
        bindActiveFilterData(activeFiltersFlow)

        coroutineScope.launch(SportsDispatchers.default) {
            // The fold starts with the search text, or null when it is empty, and each partial
            // copies over only its non-null fields. For example, [Team "x", Season null] with text
            // "" gives searchText null, competitor "x" and season null. Signing and Trade both set
            // the acquisition type, and the later non-null one wins.
            combine(pickerFilterData.distinctUntilChanged(), text) { pickers, searchText ->
                pickers.fold(TrackerFilterViewData(searchText = searchText.takeIf { it.isNotEmpty() })) { acc, data ->
                    acc.copy(
                        selectedCompetitorSeoIdentifier = data.selectedCompetitorSeoIdentifier
                            ?: acc.selectedCompetitorSeoIdentifier,
                        selectedSeason = data.selectedSeason ?: acc.selectedSeason,
                        selectedRound = data.selectedRound ?: acc.selectedRound,
                        selectedPosition = data.selectedPosition ?: acc.selectedPosition,
                        selectedAcquisitionType = data.selectedAcquisitionType ?: acc.selectedAcquisitionType,
                        selectedContractType = data.selectedContractType ?: acc.selectedContractType
                    )
                }
            }.collectLatest { selectedFilterValues.value = it }
        }
    }

    /**
     * The button hides itself while the search text is empty.
     */
    private fun configureClearButton(viewModel: TrackerFilterViewModelImpl, vmd: VMDButtonViewModelImpl<*>) {
        vmd.bindHidden(viewModel.text.map { it.isEmpty() })
        vmd.setAction { clearSearchText(viewModel) }
    }

    /**
     * Setting the text to "" sends an empty value through text, so the merged filter gets a null
     * searchText.
     */
    private fun clearSearchText(viewModel: TrackerFilterViewModelImpl) {
            viewModel.textField.text = ""
    }

    private fun configureSearchField(vmd: VMDTextFieldViewModelImpl) {
        // Sets the return key to Search and turns autocorrect off, since search terms are often
        // names.
        vmd.keyboardReturnKeyType = VMDKeyboardReturnKeyType.Search
        vmd.autoCorrect = false
    }

    // Pickers
    private fun createPicker(
        pickerViewData: PickerViewData,
        selectedItemId: String?,
        closure: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>>.() -> Unit = ::noOpPickerAction
    ) = SportsDropDownPickerImpl(
        coroutineScope,
        VMDComponents.Text.withContent(pickerViewData.pickerText, coroutineScope),
        VMDComponents.Image.local(pickerViewData.pickerIcon, coroutineScope),
        VMDComponents.Picker.withElements(
            coroutineScope,
            pickerViewData.options.map {
                // The label is what the user sees and the value is the identifier, which is
                // matched against selectedItemId and read back in pickerSelectedValues.
                VMDContentPickerItemViewModelImpl(
                    coroutineScope,
                    VMDTextContent(it.label), it.value
                )
            },
            selectedItemId,
            closure
        )
    )

    /**
     * we only need to react on the pickers selectedIndex we therefore don't need to write
     * a real implementation here but a no-op should suffice here.
     */
    private fun noOpPickerAction(@Suppress("UNUSED_PARAMETER") picker: VMDPickerViewModel<*>) = Unit

    /**
     * Setting index 0 clears the filter, because the flows above treat it as no selection, and
     * that change then flows into the shared filter values. An index with no picker changes
     * nothing, but the listener is still called.
     */
    override fun clearFilter(pickerIndex: Int) {
        pickers.getOrNull(pickerIndex)?.picker?.selectedIndex = 0
        listener.updateTabNavigationVisibility()
    }
}
