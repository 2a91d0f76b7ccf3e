package com.evtara.media.sdk.viewmodel.widgets.scoringsummary

import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

/**
 * The row shown for a period without scoring: a label.
 */
interface ScoringSummaryEmptyPeriodViewModel : LabelViewModel, ListItemViewModel
