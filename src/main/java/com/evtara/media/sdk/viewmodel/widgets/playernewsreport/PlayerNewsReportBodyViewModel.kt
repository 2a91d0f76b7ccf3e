package com.evtara.media.sdk.viewmodel.widgets.playernewsreport

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

/**
 * A body row of the player news report: its text is the label the list item binds.
 */
interface PlayerNewsReportBodyViewModel : LabelViewModel, ListItemViewModel
