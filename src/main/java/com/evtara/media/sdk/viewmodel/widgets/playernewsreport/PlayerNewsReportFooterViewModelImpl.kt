/*
 * Footer row that shows a show-more or show-less label and a down or up arrow, both chosen once at
 * construction from the collapsed flag. The same collapse action is passed to the base view model
 * and to the arrow button.
 */
package com.evtara.media.sdk.viewmodel.widgets.playernewsreport

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.viewmodel.components.MutableRawValueButtonViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction

/**
 * Every footer shares this identity, so list diffing treats the footer of a rebuilt list as the
 * same row.
 */
private const val PLAYER_NEWS_REPORT_FOOTER_ITEM_KEY = "PlayerNewsReportFooter"

internal class PlayerNewsReportFooterViewModelImpl(
    i18N: I18N,
    isCollapsed: Boolean,
    collapseAction: ViewModelAction
) : MutableRawValueViewModel(collapseAction), PlayerNewsReportFooterViewModel {
    override var comparableId: String = PLAYER_NEWS_REPORT_FOOTER_ITEM_KEY
    override val isCollapsed: Boolean = isCollapsed

    override val title: LabelViewModel = MutableRawValueLabelViewModel(
        i18N[
            if (isCollapsed) {
                KWordTranslation.WIDGET_PLAYER_NEWS_REPORT_SHOW_MORE
            } else {
                KWordTranslation.WIDGET_PLAYER_NEWS_REPORT_SHOW_LESS
            }
        ]
    )
    override val collapseIndicator: ButtonViewModel = MutableRawValueButtonViewModel(
        rawAction = collapseAction,
        rawImageResource = if (isCollapsed) {
            ZenvaZoImageResources.ARROW_DOWN
        } else {
            ZenvaZoImageResources.ARROW_UP
        }
    )

    /**
     * Content equality rests only on the collapsed flag, since the label and arrow derive from it;
     * a collapsed footer and an expanded one differ, so the row redraws.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is PlayerNewsReportFooterViewModelImpl) return false
        return other.isCollapsed == isCollapsed
    }
}
