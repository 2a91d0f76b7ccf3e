/*
 * The contract for the bet slip page view model: a settings pop-up, a collapsed header, an
 * expanded header, the page state and the top app bar content. The controller toggles the pop-up
 * and the expanded header, and reads their isHidden flags first so it can log analytics only when
 * they open.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage

import com.evtara.media.sdk.declarativeviewmodel.common.VMDStateViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPageContentViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.content.BetSlipPagePendingContentViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.header.BetSlipPageHeaderViewModel
import com.evtara.media.sdk.viewmodel.betting.betslippage.navbar.NavigationBarSettingsPopUpViewModel
import com.evtara.media.sdk.viewmodel.common.GenericErrorViewModel
import com.evtara.media.sdk.viewmodel.components.pilot.appbar.TopAppBarContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface BetSlipPageViewModel : VMDViewModel {

    val navigationBarSettingsPopUpViewModel: NavigationBarSettingsPopUpViewModel

    val headerViewModel: BetSlipPageHeaderViewModel

    val expandedHeaderViewModel: BetSlipPageHeaderViewModel

    /**
     * The page shows content, a pending view or a generic error, depending on which state this
     * holds.
     */
    val stateViewModel: VMDStateViewModel<BetSlipPageContentViewModel, BetSlipPagePendingContentViewModel, GenericErrorViewModel>

    val topAppBarContent: TopAppBarContent
}
