/*
 * Fixes the navigation delegate and view model types of the time-slice player controller on the
 * shared base controller.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

import com.evtara.media.sdk.viewmodel.common.BaseViewModelController

abstract class TimeSlicePlayerViewModelController : BaseViewModelController<TimeSliceNavigationDelegate, TimeSliceVideoPlayerViewModel>()
