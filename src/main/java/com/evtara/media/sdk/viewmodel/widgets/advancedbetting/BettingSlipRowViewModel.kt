package com.evtara.media.sdk.viewmodel.widgets.advancedbetting

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * View model of one row of the advanced betting slip.
 */
interface BettingSlipRowViewModel : VMDViewModel
