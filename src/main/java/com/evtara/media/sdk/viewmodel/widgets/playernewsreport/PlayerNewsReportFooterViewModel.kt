/*
 * List row contract for the report footer: a label and an arrow button whose look follows the
 * collapsed flag.
 */
package com.evtara.media.sdk.viewmodel.widgets.playernewsreport

import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface PlayerNewsReportFooterViewModel : ListItemViewModel {
    val title: LabelViewModel
    val collapseIndicator: ButtonViewModel
    val isCollapsed: Boolean
}
