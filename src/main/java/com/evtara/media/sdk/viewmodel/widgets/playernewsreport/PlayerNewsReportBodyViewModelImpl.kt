/*
 * Body text row of a player news report; its text also serves as the row's identity for list
 * diffing.
 */
package com.evtara.media.sdk.viewmodel.widgets.playernewsreport

import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel

internal class PlayerNewsReportBodyViewModelImpl(text: String) :
    MutableRawValueLabelViewModel(text),
    PlayerNewsReportBodyViewModel {
    override var comparableId: String = text
}
