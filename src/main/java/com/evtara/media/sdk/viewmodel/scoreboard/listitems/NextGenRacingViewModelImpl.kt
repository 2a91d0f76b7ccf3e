/*
 * Builds the scoreboard view model for a racing tournament from a fixed list of competitors.
 * Header labels, the watch button, the logo and the highlights are all hidden, and the two data
 * columns are fixed to laps and points. At construction the notables divider index is found from
 * params.notablePlayerIds. buildPlayerList then emits one row per competitor, with a divider row
 * inserted before that index. Nothing here is live, since isLive, lightContrast and styleTheme are
 * single constant values.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.prependIfNotEmpty
import com.evtara.media.sdk.model.nextgensports.NextGenRacingTournamentCompetitor
import com.evtara.media.sdk.usecase.scoreboard.SinglePlayerGameUseCase
import com.evtara.media.sdk.viewmodel.components.buttonHidden
import com.evtara.media.sdk.viewmodel.components.imageHidden
import com.evtara.media.sdk.viewmodel.components.labelHidden
import com.evtara.media.sdk.viewmodel.components.labelHiddenWhenEmpty
import com.evtara.media.sdk.viewmodel.components.list
import com.evtara.media.sdk.viewmodel.gamestatus.BaseGameViewModelParams
import com.evtara.media.sdk.viewmodel.gamestatus.GameViewStyleTheme
import com.evtara.media.sdk.viewmodel.highlights.list.HiddenHorizontalHighlightListViewModel
import com.evtara.media.sdk.viewmodel.highlights.list.HorizontalHighlightListViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.factory.PropertyFactory
import com.dralanor.trikot.viewmodels.mutable.MutableListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import org.reactivestreams.Publisher

class NextGenRacingViewModelImpl(
    private val params: BaseGameViewModelParams,
    action: ViewModelAction?,
    competitors: List<NextGenRacingTournamentCompetitor>,
    identifier: String,
    i18N: I18N,
    brand: Brand,
    singlePlayerGameUseCase: SinglePlayerGameUseCase
) : MutableViewModel(), SinglePlayerGameViewModel {
    private var projectedCutDividerShown = false

    /**
     * Declared before playerList so the divider index is already set when buildPlayerList reads
     * it; property initializers run in declaration order.
     */
    private val notableDividerPosition: Int? = findNotableDividerPosition(competitors)

    /**
     * A given action is wrapped in a one-value publisher, and a null action falls back to a
     * property holding ViewModelAction.none.
     */
    override var action: Publisher<ViewModelAction> = action?.let { just(it) } ?: PropertyFactory.create(ViewModelAction.none)

    override val date: LabelViewModel = labelHidden()
    override val eventTitle: LabelViewModel = labelHiddenWhenEmpty(just(params.titlePrefix ?: ""))
    override val topLeftAdditionalInfo1: LabelViewModel = labelHidden()
    override val topLeftAdditionalInfo2: LabelViewModel = labelHidden()
    override val topRightAdditionalInfo: LabelViewModel = labelHidden()
    override val watchLiveButton: ButtonViewModel = buttonHidden()
    override val brandLogo: ImageViewModel = imageHidden()
    override val dataColumn1Type = just(DataColumnType.RACING_LAPS)
    override val dataColumn2Type = just(DataColumnType.RACING_POINTS)
    override val playerList: ListViewModel<ListItemViewModel> = list {
        buildPlayerList(competitors, singlePlayerGameUseCase, this@NextGenRacingViewModelImpl, brand, i18N, this)
    }
    override val playerListHeader: PlayerListHeaderViewModel = NextGenPlayerListHeaderViewModelImpl(i18N)
    override val shouldHideMetadata: Boolean = true
    /**
     * Counts competitors only, so it leaves out any divider row that playerList holds.
     */
    override val numberOfPlayers: Int = competitors.size
    override val headerSize: HeaderSize = HeaderSize.Medium
    /**
     * True exactly when buildPlayerList inserts a divider row, since both read the same position.
     */
    override val hasNotableDivider = (notableDividerPosition != null)
    override val hasProjectedCutDivider: Boolean
        get() = projectedCutDividerShown
    override val isLive: Publisher<Boolean> = just(false)
    override val horizontalHighlightList: HorizontalHighlightListViewModel = HiddenHorizontalHighlightListViewModel()
    override val lightContrast: Publisher<Boolean> = just(false)
    override val styleTheme: Publisher<GameViewStyleTheme> = just(GameViewStyleTheme.DEFAULT)
    /**
     * With titlePrefix null the last segment is empty, so eventId e1, identifier x and league L
     * give e1-x-L- with a trailing hyphen.
     */
    override var comparableId: String =
        "${params.eventId}-$identifier-${params.leagueDatacrunchId}-${params.titlePrefix?.prependIfNotEmpty("-") ?: ""}"

    // The notables divider goes right after the last non-notable competitor, unless there is none or it is the last one.
    private fun findNotableDividerPosition(competitors: List<NextGenRacingTournamentCompetitor>): Int? {
        val lastNonNotablePlayerPosition = competitors
            .indexOfLast { !params.notablePlayerIds.contains(it.playerId.toString()) }

        // Take competitors A, B, N1 and N2, where only N1 and N2 are notable: the last non-notable
        // index is 1, so the divider goes at 2. An empty or all-notable list gives -1, and a list
        // ending in a non-notable competitor gives size minus one; both of these return null.
        return when (lastNonNotablePlayerPosition) {
            -1 -> null
            competitors.size - 1 -> null
            else -> lastNonNotablePlayerPosition + 1
        }
    }

    private fun buildPlayerList(
        list: List<NextGenRacingTournamentCompetitor>,
        spguc: SinglePlayerGameUseCase,
        impl: NextGenRacingViewModelImpl,
        brand: Brand,
        n: I18N,
        model: MutableListViewModel<ListItemViewModel>
    ) {
        // Each competitor maps to a one- or two-item list that is then flattened, so with the
        // divider at 2 the four competitors above give five rows: A, B, divider, N1, N2.
        model.elements = just(list.mapIndexed { index, player ->
            val playerViewModel = NextGenRacerListViewModelImpl(
                player,
                spguc,
                impl.dataColumn1Type,
                impl.dataColumn2Type,
                brand,
                n
            )
            // A null divider position never equals an index, so no divider is added when none was
            // found.
            when (index) {
                impl.notableDividerPosition -> listOf(
                    DividerNotablesListItemViewModel("playerListNotablePlayers", n),
                    playerViewModel
                )
                else -> listOf(playerViewModel)
            }
        }.flatten())
    }

    companion object
}
