/*
 * Builds one scoreboard row for a racer from a fixed set of player stats and a single event
 * status, setting every label's text and visibility once, during construction. The constructor
 * arguments are copied into private fields first because the label initializers below call
 * configure methods that read them, so property declaration order matters. Each visibility flag
 * comes from whether the use case returns empty text for that column under the current status,
 * while the shown text comes from the racing stats. The column type publishers are passed through
 * unchanged, and the accessibility label joins position, driver name and both column texts.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.defaultIfEmpty
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.extensions.toLocalizedOrdinalString
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.nextgensports.PlayerEventStats
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.scoreboard.SinglePlayerGameUseCase
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.scoreboardLabel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableScoreboardLabelViewModel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class RacerListViewModelImpl(
    playerStatsList: PlayerEventStats,
    gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
    singlePlayerGameUseCase: SinglePlayerGameUseCase,
    dataColumn1Type: Publisher<DataColumnType>,
    dataColumn2Type: Publisher<DataColumnType>,
    private val brand: Brand,
    private val i18N: I18N
) : MutableListItemViewModel(), PlayerListViewModel {

    /**
     * Kept as properties because the configure methods and buildAccessibilityLabel run from
     * property initializers and cannot read plain constructor parameters.
     */
    private val stats = playerStatsList
    private val gameStatus = gameStatusEvent
    private val gameUseCase = singlePlayerGameUseCase
    private val dataColumn1Types = dataColumn1Type
    private val dataColumn2Types = dataColumn2Type

    /**
     * Text is the brand-translated place display or "-"; it is hidden when the use case gives no
     * position text for this status, whether or not a place exists.
     */
    override val positionLabel: MutableLabelViewModel = label { configurePositionLabel(this) }
    /**
     * Both image URLs are resolved once here and wrapped as single-value publishers, along with
     * the player placeholder resource.
     */
    override val playerFlagImages = PlayerFlagImagesViewModelImpl(
        just(singlePlayerGameUseCase.getPlayerImageUrl(playerStatsList.player)),
        just(singlePlayerGameUseCase.getPlayerFlagImageUrl(playerStatsList.player)),
        ZenvaZoImageResources.SPORT_PLAYER_PLACEHOLDER
    )

    override val playerName: MutableLabelViewModel = label { configurePlayerName(this) }
    override val playerSubName: MutableLabelViewModel = label { configurePlayerSubName(this) }
    /**
     * Must be initialized before dataColumn1 and accessibilityLabel, which read it; a missing
     * racingStats or time difference falls back to the orDefault value.
     */
    private val timeDifference = playerStatsList.racingStats?.timeDifference.orDefault()

    override val dataColumn1 = scoreboardLabel { configureDataColumn1(this@scoreboardLabel) }
    /**
     * Prefers grandPrixPoints over points and shows them only after the event has ended; before
     * that, takeIf yields null and defaultIfEmpty turns it into "-", so an unfinished race with 25
     * points still shows "-". Declared before dataColumn2 so it is set when that initializer runs.
     */
    private val dataColumn2Text =
        (playerStatsList.racingStats?.grandPrixPoints ?: playerStatsList.racingStats?.points)
            .takeIf { gameStatusEvent.status.ended }.defaultIfEmpty("-")
    override val dataColumn2 = scoreboardLabel { configureDataColumn2(this@scoreboardLabel) }

    override val dataColumn1Type: Publisher<DataColumnType>
        get() = dataColumn1Types
    override val dataColumn2Type: Publisher<DataColumnType>
        get() = dataColumn2Types

    /**
     * Row identity is the player's number as text, for example 44 becomes "44".
     */
    override var comparableId: String = playerStatsList.player.number.toString()

    /**
     * Declared above accessibilityLabel because buildAccessibilityLabel reads it during
     * initialization; declared after it, the field would still be null at that point.
     */
    private val playerFullName = playerStatsList.player.firstName + " " + playerStatsList.player.lastName

    private fun configurePositionLabel(label: MutableLabelViewModel) {
        label.text = just(stats.racingStats?.localizedPlaceDisplay?.getTranslatedValue(brand).orDefault("-"))
        label.hidden = just(gameUseCase.getPositionText(gameStatus).isEmpty())
    }

    /**
     * Built once from the current stats and status; nothing in this class rebuilds it later.
     */
    override var accessibilityLabel: Publisher<String> = buildAccessibilityLabel()

    private fun configurePlayerName(label: MutableLabelViewModel) {
        label.text = just(gameUseCase.formatPlayerName(stats.player))
        label.hidden = just(gameUseCase.getPlayerText(gameStatus).isEmpty())
    }

    /**
     * Missing make or number become empty strings, so make "Ford" with no number gives "Ford #".
     * It uses the same getPlayerText check as the name, so both lines show and hide together.
     */
    private fun configurePlayerSubName(label: MutableLabelViewModel) {
        val make = stats.racingStats?.make.orEmpty()
        val number = stats.racingStats?.number.orEmpty()
        label.text = just("$make #$number")
        label.hidden = just(gameUseCase.getPlayerText(gameStatus).isEmpty())
    }

    /**
     * isAlwaysHidden keeps the same flag as a plain value alongside the hidden publisher.
     */
    private fun configureDataColumn1(dataColumn1: MutableScoreboardLabelViewModel) {
        val isHidden = gameUseCase.getDataColumn1LabelText(gameStatus).isEmpty()
        dataColumn1.text = just(timeDifference)
        dataColumn1.hidden = just(isHidden)
        dataColumn1.isAlwaysHidden = isHidden
    }

    /**
     * Mirrors configureDataColumn1 with the column-2 text and the column-2 visibility check.
     */
    private fun configureDataColumn2(dataColumn2: MutableScoreboardLabelViewModel) {
        val isHidden = gameUseCase.getDataColumn2LabelText(gameStatus).isEmpty()
        dataColumn2.text = just(dataColumn2Text)
        dataColumn2.hidden = just(isHidden)
        dataColumn2.isAlwaysHidden = isHidden
    }

    private fun buildAccessibilityLabel(): Publisher<String> {

        val accessibilityLabel = StringBuilder()
        // A numeric place such as "3" becomes a localized ordinal. A non-numeric place is used as
        // is. A missing place leaves the position out of the label.
        val ordinal =
            stats.racingStats?.place?.toIntOrNull()?.toLocalizedOrdinalString(brand)
                ?: stats.racingStats?.place

        // The position segment ends in ", " and the driver segment in a bare comma, so each column
        // text is appended with a leading space, e.g. "3rd <position word>, <driver word> First
        // Last, <col1> <col2>". Column texts the use case returns empty are skipped.
        ordinal?.let { accessibilityLabel.append("$it ${i18N.get(KWordTranslation.GAME_SINGLE_PLAYER_POSITION)}, ") }
        accessibilityLabel.append("${i18N.get(KWordTranslation.GAME_SINGLE_PLAYER_DRIVER)} $playerFullName,")

        gameUseCase.getAccessibilityTextForColumn1(
            gameStatus, stats, timeDifference
        ).takeIf { it.isNotEmpty() }?.let { accessibilityLabel.append(" $it") }

        gameUseCase.getAccessibilityTextForColumn2(
            gameStatus, stats, dataColumn2Text
        ).takeIf { it.isNotEmpty() }?.let { accessibilityLabel.append(" $it") }

        return just(accessibilityLabel.toString())
    }
}
