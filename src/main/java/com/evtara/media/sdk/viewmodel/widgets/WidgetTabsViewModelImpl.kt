/*
 * Builds a widget's tab strip from a list of tabs. Each tab becomes a button list item whose
 * selected flag is fixed when the strip is built, from `selectedTab`. Tapping a tab sends the
 * widget id and the tab's id to the listener's `onSelectedTabChanged`; nothing in this class
 * changes the selection afterwards. Tabs with an image become team items whose rich-text style
 * follows the selected flag, while other tabs get plain text.
 */
package com.evtara.media.sdk.viewmodel.widgets

import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.viewmodel.components.ButtonListItemViewModel
import com.evtara.media.sdk.viewmodel.components.MutableTeamButtonListItemViewModel
import com.evtara.media.sdk.viewmodel.components.listButton
import com.evtara.media.sdk.viewmodel.components.mutable.MutableButtonListItemViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableTabListViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.properties.Alignment
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.reactivestreams.Publisher

@Instrumented
class WidgetTabsViewModelImpl(
        tabs: List<WidgetTabsViewModel.Tab>,
        selectedTab: String?,
        widgetItem: WidgetItem<Widget>,
        listener: WidgetsInternalListener,
        forceHidden: Boolean): MutableTabListViewModel(), WidgetTabsViewModel {

    /**
     * With zero or one tab there is nothing to switch between, so the strip is hidden even when
     * `forceHidden` is false; for example, a single tab gives true.
     */
    override val rawHidden: Boolean = tabs.size <= 1 || forceHidden

    override var hidden: Publisher<Boolean> = just(rawHidden)

    /**
     * Built once at construction, in the same order as `tabs`: `createTabItem` makes each item and
     * the closure below sets its alignment, action, selection and label before the item is
     * returned.
     */
    override var elements: Publisher<List<ButtonListItemViewModel>> = just(tabs.map {
        createTabItem(it) { tabItemViewModel ->
            tabItemViewModel.imageAlignment = just(Alignment.LEFT)
            // The action reads the item's `comparableId` when tapped, so the listener gets the id
            // the item was created with, together with this widget's id.
            tabItemViewModel.action = just(ViewModelAction { listener.onSelectedTabChanged(widgetItem.id, tabItemViewModel.comparableId) })
            // Only the item whose id equals `selectedTab` is selected; if `selectedTab` is null or
            // matches no tab, no item shows as selected.
            tabItemViewModel.selected = just(selectedTab == tabItemViewModel.comparableId)
            // Team items (image tabs) take rich text derived from the selected publisher, picking
            // the selected or default tab appearance; because `selected` is a single constant
            // value, the style is resolved once.
            when (tabItemViewModel) {
                is MutableTeamButtonListItemViewModel -> tabItemViewModel.richText = tabItemViewModel.selected.map { isSelected -> it.title.richText(if (isSelected) {
                    ZenvaZoTextAppearanceResource.WIDGET_TAB_SELECTED
                } else {
                    ZenvaZoTextAppearanceResource.WIDGET_TAB_DEFAULT
                })}
                else -> tabItemViewModel.text = just(it.title)
            }
        }
    })

    // As the elements: the selection is fixed when built, and a tap reports the tab through the listener.
    override val tabsFlow: StateFlow<List<WidgetTabsViewModel.TabState>> = MutableStateFlow(
        tabs.map { tab ->
            WidgetTabsViewModel.TabState(tab, selectedTab == tab.key) { listener.onSelectedTabChanged(widgetItem.id, it.tab.key) }
        }
    )

    /**
     * Chooses the item type by whether the tab has an image URL; in both branches the closure
     * configures the new item before it is returned.
     */
    private fun createTabItem(tab: WidgetTabsViewModel.Tab, closure: ((MutableButtonListItemViewModel) -> Unit)): MutableButtonListItemViewModel {
        return if (tab.imageUrl != null) {
             val listItemViewModel = MutableTeamButtonListItemViewModel(tab.imageUrl, tab.key)
            closure.invoke(listItemViewModel)
            listItemViewModel
        } else {
            // Without an image, the item comes from the `listButton` builder keyed by the tab key,
            // and the closure is applied inside that builder.
            listButton(tab.key) { closure(it) }
        }
    }
}
