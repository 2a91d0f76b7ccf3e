/*
 * Singleton factory that wraps header and body texts directly and gives the footer the translation
 * lookup.
 */
package com.evtara.media.sdk.viewmodel.widgets.playernewsreport

import com.evtara.media.sdk.viewmodel.widgets.WidgetsInternalListener
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.koin.core.annotation.Single

@Single
internal class PlayerNewsReportWidgetViewModelFactoryImpl(
    private val i18N: I18N
) : PlayerNewsReportWidgetViewModelFactory {

    override fun createHeaderViewModel(text: String): PlayerNewsReportHeaderViewModel =
        PlayerNewsReportHeaderViewModelImpl(text)

    override fun createBodyViewModel(text: String): PlayerNewsReportBodyViewModel =
        PlayerNewsReportBodyViewModelImpl(text)

    /**
     * A toggled section is shown expanded, so the footer is collapsed when not toggled: isToggled
     * false gives isCollapsed true, show more and a down arrow; tapping calls onPeriodCollapsed
     * with the widget id.
     */
    override fun createFooter(
        isToggled: Boolean,
        widgetId: String,
        internalListener: WidgetsInternalListener
    ): PlayerNewsReportFooterViewModel = PlayerNewsReportFooterViewModelImpl(
        i18N = i18N,
        isCollapsed = !isToggled,
        collapseAction = ViewModelAction { internalListener.onPeriodCollapsed(widgetId, widgetId) }
    )
}
