/*
 * Base for factories that turn widget data of type T and a sport configuration into list rows. It
 * also holds a shared builder for a call-to-action row. That row underlines its title, and on tap
 * it sends a tab or a deep link to the WidgetsListener.
 */
package com.evtara.media.sdk.viewmodel.widgets.list

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.model.configuration.navigation.page.widget.Widget
import com.evtara.media.sdk.model.configuration.sports.Stat
import com.evtara.media.sdk.model.configuration.sports.widgets.WidgetsSportConfiguration
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelListItemViewModel
import com.evtara.media.sdk.viewmodel.widgets.WidgetsListener
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.Color
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform

abstract class ListWidgetItemViewModelFactory<in T, C : WidgetsSportConfiguration> {
    abstract val brand: Brand

    /**
     * PlayerActivityReportItemViewModelFactoryImpl returns an empty list when data is null.
     */
    abstract fun createTableListItems(data: T?, config: C, widget: Widget, listener: WidgetsListener): List<ListItemViewModel>

    fun createCallToAction(title: String, tab: String?, deeplink: String?, listener: WidgetsListener): ListItemViewModel {
        // rangeOf is applied to the title itself, so the underline targets the title's own text.
        val richTitle = RichText(
                title,
                listOf(
                        RichTextRange(
                                range = title.rangeOf(title),
                                transform = StyleTransform(StyleTransform.Style.UNDERLINE)
                        )
                )
        )
        return MutableRawValueLabelListItemViewModel(
                comparableId = title,
                rawText = title,
                rawAction = ViewModelAction { navigateOnTap(tab, listener, deeplink) },
                rawRichText = richTitle)
    }

    /**
     * A non-empty tab takes priority over the deep link, and when both are null or empty the tap
     * does nothing.
     */
    private fun navigateOnTap(tab: String?, listener: WidgetsListener, deeplink: String?) {
        when {
            tab.isNullOrEmpty().not() -> listener.navigateToTab(tab!!)
            deeplink.isNullOrEmpty().not() -> listener.navigateToDeepLink(deeplink!!)
        }
    }

    /**
     * Pairs a list of stats with the colour of the competitor they belong to.
     */
    data class PlayerStatsData(
            val stats: List<Stat>,
            val competitorColor: Color
    )
}
