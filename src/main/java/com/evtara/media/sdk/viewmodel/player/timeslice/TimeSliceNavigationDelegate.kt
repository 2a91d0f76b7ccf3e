/*
 * Combines base navigation with time slice player listener callbacks in one type.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.viewmodel.common.BaseNavigationDelegate

interface TimeSliceNavigationDelegate : BaseNavigationDelegate,
    TimeSliceVideoPlayerViewModelListener
