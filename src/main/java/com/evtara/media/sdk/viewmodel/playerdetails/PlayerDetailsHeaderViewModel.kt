/*
 * Exposes header info plus a picker of players; the picker neither preselects the shown player nor
 * triggers navigation until onReady is called.
 */
package com.evtara.media.sdk.viewmodel.playerdetails

import com.evtara.media.sdk.usecase.PlayerDetailsHeaderPlayerData
import com.dralanor.trikot.viewmodels.PickerViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface PlayerDetailsHeaderViewModel : ViewModel {
    val info: PlayerDetailsHeaderInfoViewModel
    val playerPicker: PickerViewModel<PlayerDetailsHeaderPlayerData>
    fun onReady()
}
