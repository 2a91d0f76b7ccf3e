/*
 * Declares the view model for one bet entry row on the bet slip page, made of text, image and
 * button components plus accessibility data. VMDIdentifiableContent lets a list tell rows apart.
 * The row's matchup or team-entity details sit behind a nested BetEntryDataViewModel, whose
 * subtype selects the layout.
 */
package com.evtara.media.sdk.viewmodel.betting.betslippage.content

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.content.VMDIdentifiableContent
import com.dralanor.trikot.viewmodels.declarative.content.VMDImageContent
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
interface BetSlipPageBetEntryViewModel : VMDViewModel, VMDIdentifiableContent {

    /**
     * Base type for the row's detail block, with two sub-interfaces: a team-versus-team matchup
     * and a single team entity. A consumer tells the two layouts apart by checking the subtype.
     */
    @Instrumented
    interface BetEntryDataViewModel : VMDViewModel {

        @Instrumented
        interface MatchupEntryDataViewModel : BetEntryDataViewModel {

            val firstTeamImage: VMDImageViewModel
            val firstTeamLabel: VMDTextViewModel

            val secondTeamImage: VMDImageViewModel
            val secondTeamLabel: VMDTextViewModel

            val teamSeparator: VMDTextViewModel
            val timeLabel: VMDTextViewModel
        }

        @Instrumented
        interface TeamEntityEntryDataViewModel : BetEntryDataViewModel {

            val playerImage: VMDImageViewModel

            val playerBetLabel: VMDTextViewModel
        }
    }

    val betEntryDataViewModel: BetEntryDataViewModel

    val deleteBetEntryButton: VMDButtonViewModel<VMDImageContent>

    val deleteBetEntryButtonAccessibility: AccessibilityViewData

    val title: VMDTextViewModel

    val subtitle: VMDTextViewModel

    val liveImage: VMDImageViewModel

    val broadcasterImage: VMDImageViewModel

    val liveEventLabel: VMDTextViewModel

    /**
     * In BetSlipPageBetEntryViewModelImpl this list holds one label/value view model per odd, with
     * ids "odd-0", "odd-1" and so on in list order. It is hidden when the event or bet has
     * expired, which is when expiredBetLabel shows.
     */
    val oddsLabelValueList: VMDListViewModel<BetSlipPageOddLabelValueViewModel>

    val swipeToDismissLabel: VMDTextViewModel

    val expiredBetLabel: VMDTextViewModel

    val accessibility: AccessibilityViewData
}
