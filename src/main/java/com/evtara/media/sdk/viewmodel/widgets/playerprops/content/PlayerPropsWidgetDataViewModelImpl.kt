/*
 * Turns a PlayerPropsWidgetViewData into the data state of a player props widget: a category
 * picker plus a text that follows its selection, a list of player prop rows, an empty-state text
 * and a bet slip button. Picker changes, page changes and bet toggles are not applied here but
 * sent to PlayerProsWidgetListener tagged with widgetId, while opening the bet slip goes to
 * PlayerPropsListener. The selected bets and page index are read once from the constructor and
 * never changed by this class, so each report is computed from those starting values.
 */
package com.evtara.media.sdk.viewmodel.widgets.playerprops.content

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.vmd.VMDTextImageDescriptorPairContent
import com.evtara.media.sdk.viewmodel.leagues.PlayerPropsListener
import com.evtara.media.sdk.viewmodel.widgets.PlayerProsWidgetListener
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetData
import com.evtara.media.sdk.viewmodel.widgets.advancedbetting.BetItem
import com.evtara.media.sdk.viewmodel.widgets.playerprops.PlayerPropsWidgetViewData
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDPickerViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDButtonViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDContentPickerItemViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDPickerViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.content.VMDTextContent
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@Instrumented
internal class PlayerPropsWidgetDataViewModelImpl(
    viewData: PlayerPropsWidgetViewData,
    private val selectedBetIds: Set<BetData>,
    private val widgetId: String,
    private val widgetType: String,
    private val listener: PlayerProsWidgetListener,
    private val widgetsListener: PlayerPropsListener,
    val i18N: I18N,
    isSelectionEnabled: Boolean,
    coroutineScope: CoroutineScope
) : VMDViewModelImpl(coroutineScope), PlayerPropsWidgetContentViewModel.DataStateViewModel {

    /**
     * Read once from viewData; setCurrentIndex only reports a new index and never updates this
     * value, so currentPageIndex keeps returning the constructor's page.
     */
    private val selectedPageIndex = viewData.selectedPageIndex
    /**
     * Each category becomes a picker item whose text is its label and whose identifier is its key,
     * so onCategoryPickerSelected can send the key back; the initial selection is matched through
     * selectedPickerValue, and the trailing block hands this picker to onCategoryPickerSelected.
     */
    override val categoryPicker: VMDPickerViewModel<VMDContentPickerItemViewModelImpl<VMDTextContent>> =
        VMDComponents.Picker.withElements(coroutineScope, viewData.categories.map {
            VMDContentPickerItemViewModelImpl(
                coroutineScope,
                VMDTextContent(it.label),
                it.key
            )
        }, viewData.selectedPickerValue) { onCategoryPickerSelected(coroutineScope, this) }
    /**
     * Starts with the label of the category whose key equals selectedPickerValue, or an empty
     * string if none matches, and then follows the picker's selectedIndex; an index with no
     * element, such as -1, also yields an empty string.
     */
    override val categoryPickerValue: VMDTextViewModel =
        VMDComponents.Text.withContent(viewData.categories.firstOrNull { it.key == viewData.selectedPickerValue }?.label
            ?: "", coroutineScope).apply {
            bindText(
                categoryPicker.flowForProperty(categoryPicker::selectedIndex).map { pickerIndex ->
                    categoryPicker.elements.getOrNull(pickerIndex)?.content?.text ?: ""
                }
            )
        }
    override val categoryPickerValueIcon: VMDImageViewModel = VMDComponents.Image.local(
        ZenvaZoImageResources.ARROW_DOWN,
        coroutineScope
    )

    /**
     * Every row receives a reference to toggleBetSelection, so a tap on any row's bet is resolved
     * against this view model's selectedBetIds.
     */
    override val playerProps: VMDListViewModel<PlayerPropViewModel> = VMDComponents.List.of(
        *viewData.playerProps.map {
            PlayerPropViewModelImpl(
                it,
                ::toggleBetSelection,
                widgetsListener,
                isSelectionEnabled,
                coroutineScope
            )
        }.toTypedArray(),
        coroutineScope = coroutineScope
    )
    override val maxPlayerPerPage: Int = viewData.playersPerPage
    /**
     * The block decides visibility from the construction-time viewData: with at least one player
     * prop the empty text is hidden, and with none it is shown.
     */
    override val emptyViewText: VMDTextViewModel = VMDComponents.Text.withContent(
        i18N.get(
            KWordTranslation.WIDGET_PLAYER_PROPS_EMPTY_VIEW
        ),
        coroutineScope
    ) { updateEmptyViewVisibility(viewData, this) }

    override val openBettingSlip: VMDButtonViewModel<VMDTextImageDescriptorPairContent> = VMDButtonViewModelImpl(
        coroutineScope,
        VMDTextImageDescriptorPairContent(
            viewData.betSlipButtonText ?: "",
            VMDImageDescriptor.Local(ZenvaZoImageResources.ARROW_RIGHT)
        )
    ).apply {
        // A null or empty label hides the button; otherwise it shows the label, since the
        // empty-string fallback above is used only when the label is null.
        isHidden = viewData.betSlipButtonText.isNullOrEmpty()
        setAction { onOpenBettingSlipClicked() }
    }

    override val currentPageIndex: Int
        get() = selectedPageIndex

    private fun updateEmptyViewVisibility(viewData: PlayerPropsWidgetViewData, textViewModel: VMDTextViewModelImpl) {
        textViewModel.isHidden = viewData.playerProps.isNotEmpty()
    }

    private fun onCategoryPickerSelected(coroutineScope: CoroutineScope, picker: VMDPickerViewModelImpl<*>) {
        // Falls back to an empty identifier when selectedIndex points at no element.
        coroutineScope.launch {
            // Sends the selected category's key (the item's identifier) under the "PlayerProps" key
            // that the holder reads.
            listener.onSelectedPickerItemChanged(widgetId, mapOf("PlayerProps" to (picker.elements.getOrNull(picker.selectedIndex)?.identifier ?: "")))
        }
    }

    override fun setCurrentIndex(index: Int) {
        listener.onSelectedPageIndexChanged(widgetId, index)
    }

    private fun onOpenBettingSlipClicked() {
        widgetsListener.navigateToBetSlip()
    }

    /**
     * Builds the next selection from a copy, so selectedBetIds itself is never changed: with {A,
     * B} selected, toggling B reports {A}, and toggling C reports {A, B, C}. A bet item without
     * betData reports nothing.
     */
    fun toggleBetSelection(betItem: BetItem.Value) {
        betItem.betData?.let { bet ->
            val futureBets: MutableSet<BetData> = selectedBetIds.toMutableSet()

            // remove returns false when the bet was absent, which is the only case where it gets
            // added.
            if (futureBets.remove(bet).not()) {
                futureBets.add(bet)
            }

            listener.onBetSelectionChanged(futureBets)
        }
    }
}
