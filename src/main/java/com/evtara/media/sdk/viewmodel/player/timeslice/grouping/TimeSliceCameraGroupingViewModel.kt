/*
 * Declares the contract for the whole grouping view: streams of the groups, the active group
 * channel, the channel count and starting channel, plus calls that request or reset groups and
 * report the player's current channel index.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice.grouping

import com.dralanor.trikot.viewmodels.ViewModel
import org.reactivestreams.Publisher

interface TimeSliceCameraGroupingViewModel : ViewModel {
    fun getAdjacentSideTransitionGroup(currentChannelIndex: Int, increaseChannel: Boolean): GroupDataChannel?
    val cameraGroups: Publisher<List<TimeSliceCameraGroupViewModel>>
    val activeGroup: Publisher<GroupDataChannel>
    val totalChannels: Publisher<Int>
    val startingChannel: Publisher<Int>
    fun onReady()
    fun resetToDefaultGroup()
    fun setFirstGroupActive()
    val requestedGroupDataChannel: Publisher<GroupDataChannel>
    fun requestGroupChange(groupDataChannel: GroupDataChannel)
    fun updateChannelIndexFromFDPlayer(currentChannelIndex: Int)
}
