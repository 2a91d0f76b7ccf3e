/*
 * Calls startHeartBeat and then startMultiViewHeartBeat on the view model, in that order.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

private fun TimeSliceVideoPlayerViewModelImpl.resetPlayback() {
    startHeartBeat()
    startMultiViewHeartBeat()
}
