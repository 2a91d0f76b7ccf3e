/*
 * Represents one tab of an IAP tab strip as a list item. Each item compares the shared
 * selected-index stream with its own index to get its selected state and styled title. A tap
 * reports the item's index through the callback. The base id is the index as text, and content
 * equality looks only at the tab data.
 */
package com.evtara.media.sdk.viewmodel.components

import com.evtara.media.sdk.extensions.appendIfNotEmpty
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.usecase.viewdata.TabViewData
import com.evtara.media.sdk.viewmodel.components.mutable.MutableButtonListItemViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import org.reactivestreams.Publisher

public class IAPTabListItemViewModelImpl(
    private val tabViewData: TabViewData,
    private val tabIndex: Int,
    selectedTabIndex: Publisher<Int>,
    private val onTabSelected: (tabIndex: Int) -> Unit
) : MutableButtonListItemViewModel(tabIndex.toString()), IAPTabListItemViewModel {
    /**
     * Hidden when the promotional text is null or empty; null becomes an empty string so the label
     * still has text.
     */
    override val promotionalLabel: LabelViewModel =
        MutableRawValueLabelViewModel(
            rawText = tabViewData.promotionalText ?: "",
            rawHidden = tabViewData.promotionalText.isNullOrEmpty()
        )
    /**
     * E.g. an item with tabIndex 2 emits true only while selectedTabIndex emits 2.
     */
    override var selected: Publisher<Boolean> = selectedTabIndex.map { selectedTab -> selectedTab == tabIndex }
    /**
     * Recomputed on every selection emission, switching between the selected and default text
     * appearance.
     */
    override var richText: Publisher<RichText>? = selected.map { selected ->
        richText(
            tabViewData.tabTitle,
            if (selected) {
                ZenvaZoTextAppearanceResource.IAP_TAB_SELECTED
            } else {
                ZenvaZoTextAppearanceResource.IAP_TAB_DEFAULT
            }
        )
    }

    override var action: Publisher<ViewModelAction> = just(
        ViewModelAction { onTabSelected(tabIndex) }
    )

    /**
     * The suffix is ", " plus the promotional text when that text is non-empty, and an empty
     * string otherwise; appendIfNotEmpty adds it to the title.
     */
    override var accessibilityLabel: Publisher<String> = just(
        tabViewData.tabTitle.appendIfNotEmpty(tabViewData.promotionalText?.takeIf { it.isNotEmpty() }?.run { ", $this" } ?: "")
    )

    /**
     * Ignores tabIndex and selection, so items with equal TabViewData count as the same content
     * even at different positions.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is IAPTabListItemViewModelImpl) return false
        return this.tabViewData == other.tabViewData
    }
}
