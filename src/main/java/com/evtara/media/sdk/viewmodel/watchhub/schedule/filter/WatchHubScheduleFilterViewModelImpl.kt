/*
 * Builds the filter controls for a live schedule screen: a channel picker, a sports picker, and a
 * search field with an icon and a clear button. Each picker's selectedIndex is watched in
 * coroutineScope, and later indexes are mapped back to a channel list or a sport key and written
 * into selectedChannelsFlow or selectedSportKey. The two label text views re-read the selected
 * element's text whenever that index changes. The search text flow drives the clear button's
 * visibility, and init hands selectedChannelsFlow to the base class.
 */
package com.evtara.media.sdk.viewmodel.watchhub.schedule.filter

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.model.configuration.navigation.page.LiveSchedulePage
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextFieldViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDKeyboardReturnKeyType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.map

class WatchHubScheduleFilterViewModelImpl(
    coroutineScope: CoroutineScope,
    i18N: I18N,
    allChannels: List<LiveSchedulePage.ChannelConfiguration>,
    private val sportsFilters: LiveSchedulePage.SportsFilters
) : BaseWatchHubScheduleFilterViewModelImpl(allChannels, coroutineScope) {
    companion object {
        /**
         * These two keys identify the extra first and last items of the sports picker, not entries
         * of sportsFilters.sports.
         */
        const val SPORTS_FILER_ALL_SPORTS_KEY = "ALL_SPORTS"
        const val SPORTS_FILER_OTHER_SPORTS_KEY = "OTHER_SPORTS"
    }

    // Index 0 selects all channels, each following index a single channel
    private val channelsByIndex: Map<Int, List<LiveSchedulePage.ChannelConfiguration>> = listOf(
        allChannels
    ).plus(
        allChannels.map { listOf(it) }
    ).withIndex().associate { it.index to it.value }

    /**
     * Starts with the full list, matching picker index 0, so nothing is filtered before the user
     * picks a channel.
     */
    override val selectedChannelsFlow: MutableStateFlow<List<LiveSchedulePage.ChannelConfiguration>> =
        MutableStateFlow(allChannels)

    /**
     * Starts at the all-sports key, the identifier of the sports picker's first item.
     */
    override val selectedSportKey: MutableStateFlow<String> = MutableStateFlow(SPORTS_FILER_ALL_SPORTS_KEY)

    /**
     * True only when a single channel is picked, because index 0 maps to the whole list.
     */
    override val hasChannelFilter: Boolean get() = channelsPicker.selectedIndex != 0

    override val channelsPicker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>> = run {
        val allChannelsSpelling = i18N.get(KWordTranslation.SCHEDULE_ALL_CHANNELS)
        // Item order must mirror channelsByIndex. With channels A and B the items are [all, A, B],
        // and index 2 maps to listOf(B). Each item's identifier is its shown label.
        val itemContent = listOf(
            listOf(allChannelsSpelling),
            allChannels.map { it.displayName }.map { it.uppercase() }
        ).flatten().map {
            it to VMDTextContent(it)
        }.map {
            VMDContentPickerItemViewModelImpl(coroutineScope, it.second, it.first)
        }
        val pickerElements = itemContent

        VMDComponents.Picker.withElements(coroutineScope, pickerElements, allChannelsSpelling) {
            coroutineScope.launch {
                // drop(1) skips the first emitted value, so only later index changes reach
                // selectedChannelsFlow. An index with no map entry is ignored.
                flowForProperty(this@withElements::selectedIndex).drop(1).collect {
                    channelsByIndex[it]?.also { selectedChannelsFlow.value = it }
                }
            }
            // With zero or one channel there is nothing to choose, since index 0 and index 1 would
            // give the same list.
            isHidden = allChannels.size <= 1
        }
    }

    override val sportsPicker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>> = run {
        val allSportsSpelling = i18N.get(KWordTranslation.SCHEDULE_ALL_SPORTS)

        val otherSpelling = i18N.get(KWordTranslation.SCHEDULE_OTHER_SPORTS)

        // Order is all sports, then the configured sports, then other. With three configured
        // sports the picker has five items, and index 4 gives the other-sports key. Each item's
        // identifier is its apiKey.
        val itemContent =
            listOf(
                listOf(LiveSchedulePage.SportFilter(SPORTS_FILER_ALL_SPORTS_KEY, allSportsSpelling)),
                sportsFilters.sports,
                listOf(LiveSchedulePage.SportFilter(SPORTS_FILER_OTHER_SPORTS_KEY, otherSpelling))
            ).flatten().map {
                it.apiKey to VMDTextContent(it.displayValue)
            }.map {
                VMDContentPickerItemViewModelImpl(coroutineScope, it.second, it.first)
            }

        val pickerElements = itemContent

        VMDComponents.Picker.withElements(coroutineScope, pickerElements, SPORTS_FILER_ALL_SPORTS_KEY) {
            coroutineScope.launch {
                flowForProperty(this@withElements::selectedIndex).drop(1).collect {
                    // getOrNull leaves selectedSportKey unchanged for an index outside the
                    // elements list.
                    elements.getOrNull(it)?.also { selectedSportKey.value = it.identifier }
                }
            }
            // Hidden when the filter is disabled or no sports are configured. In the second case
            // only the all and other items would remain.
            isHidden = !sportsFilters.enabled || sportsFilters.sports.isEmpty()
        }
    }

    override val searchTextField: VMDTextFieldViewModelImpl = VMDComponents.TextField.withPlaceholder(
        i18N.get(KWordTranslation.WATCH_HUB_LIVE_SCHEDULE_FILTER_SEARCH_PLACEHOLDER),
        coroutineScope
    ) {
        // The return key shows as search, and autocorrect is off so typed names are kept as
        // entered.
        keyboardReturnKeyType = VMDKeyboardReturnKeyType.Search
        autoCorrect = false
    }

    override val searchTextFieldAccessibility: AccessibilityViewData =
        AccessibilityViewData(
            i18N.get(KWordTranslation.WATCH_HUB_LIVE_SCHEDULE_FILTER_SEARCH_ACCESSIBILITY)
        )

    /**
     * A single text flow is shared by the clear button below and by consumers of this view model.
     */
    override val searchTextFieldText: Flow<String> = searchTextField.flowForProperty(searchTextField::text)

    override val searchTextFieldIcon: VMDImageViewModelImpl =
        VMDComponents.Image.local(ZenvaZoImageResources.MAGNIFYING_GLASS, coroutineScope)

    override val searchTextFieldClearButton: VMDButtonViewModelImpl<VMDImageContent> =
        VMDComponents.Button.withImage(
            ZenvaZoImageResources.SEARCH_CANCEL,
            coroutineScope
        ) {
            // The button is hidden while the text is empty. Its action empties the text, which
            // hides the button again through the same flow.
            bindHidden(searchTextFieldText.map { it.isEmpty() })
            setAction { searchTextField.text = "" }
        }

    /**
     * The label follows the picker's index and shows the selected item's text, or an empty string
     * if the index is out of range.
     */
    override val channelsPickerText: VMDTextViewModel =
        VMDComponents.Text.withContent(
            channelsPicker.flowForProperty(channelsPicker::selectedIndex)
                .map { channelsPicker.elements.getOrNull(it)?.content?.text ?: "" },
            coroutineScope
        )

    override val channelsPickerIcon: VMDImageViewModel =
        VMDComponents.Image.local(ZenvaZoImageResources.DROPDOWN_ARROW, coroutineScope)

    override val sportsPickerText: VMDTextViewModel =
        VMDComponents.Text.withContent(
            sportsPicker.flowForProperty(sportsPicker::selectedIndex)
                .map { sportsPicker.elements.getOrNull(it)?.content?.text ?: "" },
            coroutineScope
        )

    override val sportsPickerIcon: VMDImageViewModel =
        VMDComponents.Image.local(ZenvaZoImageResources.DROPDOWN_ARROW, coroutineScope)

    /**
     * Runs after every property above, because Kotlin runs initializers in declaration order, so
     * selectedChannelsFlow is already set.
     */
    init {
        bindSelectedChannels(selectedChannelsFlow)
    }
}
