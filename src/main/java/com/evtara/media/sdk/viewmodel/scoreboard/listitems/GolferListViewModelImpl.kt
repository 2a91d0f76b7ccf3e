/*
 * Builds one scoreboard row for a golfer from that player's event stats and the event status,
 * computing every text once at construction. The status decides which texts are filled. The
 * position appears only once play has begun, and the first data column only while play is in
 * progress. The second column shows the tee time before the start and the score afterwards.
 * Whether each label is visible is decided separately by SinglePlayerGameUseCase texts for the
 * status, and the same strings feed the accessibility label built in init.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.extensions.toLocalizedOrdinalString
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.nextgensports.PlayerEventStats
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.scoreboard.SinglePlayerGameUseCase
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.mutable.MutableScoreboardLabelViewModel
import com.evtara.media.sdk.viewmodel.components.scoreboardLabel
import com.evtara.media.sdk.viewmodel.components.scoreboardLabelHidden
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class GolferListViewModelImpl(
    playerStatsList: PlayerEventStats,
    gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus,
    private val singlePlayerGameUseCase: SinglePlayerGameUseCase,
    private val brand: Brand,
    override val dataColumn1Type: Publisher<DataColumnType>,
    override val dataColumn2Type: Publisher<DataColumnType>,
    private val dateFormatterFactory: DateFormatterFactory,
    private val i18N: I18N
) : MutableListItemViewModel(), PlayerListViewModel {
    /**
     * These parameters are kept as fields because the configure methods and buildAccessibilityText
     * read them. They must stay above the labels, whose builders run during initialization.
     */
    private val playerStats = playerStatsList
    private val gameStatus = gameStatusEvent

    /**
     * Empty before the start. Otherwise it is the place display translated for the brand locale,
     * or empty when the golf stats or the display are missing.
     */
    private val position: String =
        if (!gameStatusEvent.status.notStarted) {
            playerStatsList.golfStats?.localizePlaceDisplay?.getTranslatedValue(brand.locale).orEmpty()
        } else ""
    override val positionLabel: MutableScoreboardLabelViewModel = scoreboardLabel {
        configurePosition(this)
    }

    override val playerFlagImages: PlayerFlagImagesViewModel = PlayerFlagImagesViewModelImpl(
        playerImageUrl = just(singlePlayerGameUseCase.getPlayerImageUrl(playerStatsList.player)),
        playerFlagImageUrl = just(singlePlayerGameUseCase.getPlayerFlagImageUrl(playerStatsList.player)),
        playerImagePlaceholder = ZenvaZoImageResources.SPORT_PLAYER_PLACEHOLDER
    )

    override val playerName: LabelViewModel = label { configurePlayerName(this) }

    override val playerSubName: MutableScoreboardLabelViewModel = scoreboardLabelHidden()

    /**
     * Filled only while play is in progress. It uses the holes-through value when that value is
     * non-empty. Otherwise it uses the matching round's tee time in upper case, which is also the
     * result when there are no golf stats.
     */
    private val dataColumn1Text: String =
        if (gameStatusEvent.status.inProgress) {
            val golfStats = playerStatsList.golfStats
            if (golfStats != null) {
                when {
                    !golfStats.thru.isNullOrEmpty() -> golfStats.thru
                    else -> formatTeeTime(playerStatsList, gameStatusEvent).uppercase()
                }
            } else {
                formatTeeTime(playerStatsList, gameStatusEvent).uppercase()
            }
        } else ""
    override val dataColumn1: MutableScoreboardLabelViewModel = scoreboardLabel {
        configureDataColumn1(this)
    }

    /**
     * Before the start this is the tee time without uppercasing. Afterwards it is the translated
     * score total, with "-" passed to orDefault as the fallback.
     */
    private val dataColumn2Text: String =
        if (gameStatusEvent.status.notStarted) {
            formatTeeTime(playerStatsList, gameStatusEvent)
        } else {
            playerStatsList.golfStats?.localizeScoreTotalDisplay?.getTranslatedValue(brand).orDefault("-")
        }

    override val dataColumn2: LabelViewModel = label { configureDataColumn2(this) }

    override var comparableId: String = playerStatsList.player.seoIdentifier
    /**
     * Has no initializer; it is set in init, which runs after playerFullName and both column texts
     * above it are ready.
     */
    override var accessibilityLabel: Publisher<String>

    private val playerFullName: String = playerStatsList.player.firstName + " " +
        playerStatsList.player.lastName

    init {
        accessibilityLabel = just(buildAccessibilityText())
    }

    /**
     * The text is always set, but the cell is hidden, and marked always hidden, when the use case
     * returns an empty first-column label text for this status.
     */
    private fun configureDataColumn1(scoreboardLabel: MutableScoreboardLabelViewModel) {
        scoreboardLabel.text = just(dataColumn1Text)
        val isEmpty = singlePlayerGameUseCase.getDataColumn1LabelText(gameStatus).isEmpty()
        scoreboardLabel.hidden = just(isEmpty)
        scoreboardLabel.isAlwaysHidden = isEmpty
    }

    private fun configureDataColumn2(label: MutableLabelViewModel) {
        label.text = just(dataColumn2Text)
        label.hidden = just(singlePlayerGameUseCase.getDataColumn2LabelText(gameStatus).isEmpty())
    }

    /**
     * For a GameStatusEvent, the round whose round string equals the status round wins, so status
     * round 2 matches "2". A NextGenTournament takes the first round. The GMT tee-off time is
     * formatted as an AM/PM time in UTC, and a null result becomes an empty string.
     */
    private fun formatTeeTime(
        playerStatsList: PlayerEventStats,
        gameStatusEvent: SealedGameEventStatus.SealedPlayerEventStatus
    ): String {
        val dateFormatter = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.TimeAmPm)

        val roundData = playerStatsList.golfStats?.rounds?.firstOrNull { round ->
            when (gameStatusEvent) {
                is SealedGameEventStatus.GameStatusEvent -> gameStatusEvent.round?.toString() == round.round
                is SealedGameEventStatus.NextGenTournament -> true
            }
        }

        return dateFormatter.formatNullableDate(roundData?.teeOffTimeGMT, utc = true).orEmpty()
    }

    /**
     * A position of "3" parses to 3 and is spoken as a localized ordinal, while "T3" fails to
     * parse and is spoken as it is. Each column description is appended, with a leading space,
     * only when it is non-empty.
     */
    private fun buildAccessibilityText(): String {
        val builder = StringBuilder()
        builder.append("${position.toIntOrNull()?.toLocalizedOrdinalString(brand) ?: position} ${i18N[KWordTranslation.GAME_SINGLE_PLAYER_POSITION]}, ")
        builder.append("${i18N[KWordTranslation.GAME_SINGLE_PLAYER_PLAYER]} $playerFullName,")
        singlePlayerGameUseCase.getAccessibilityTextForColumn1(gameStatus, playerStats, dataColumn1Text).let {
            if (it.isNotEmpty()) {
                builder.append(" $it")
            }
        }
        singlePlayerGameUseCase.getAccessibilityTextForColumn2(gameStatus, playerStats, dataColumn2Text).let {
            if (it.isNotEmpty()) {
                builder.append(" $it")
            }
        }
        return builder.toString()
    }

    /**
     * Hidden when the use case's player text for the status is empty.
     */
    private fun configurePlayerName(label: MutableLabelViewModel) {
        label.text = just(singlePlayerGameUseCase.formatPlayerName(playerStats.player))
        label.hidden = just(singlePlayerGameUseCase.getPlayerText(gameStatus).isEmpty())
    }

    private fun configurePosition(scoreboardLabel: MutableScoreboardLabelViewModel) {
        scoreboardLabel.text = just(position)
        val isEmpty = singlePlayerGameUseCase.getPositionText(gameStatus).isEmpty()
        scoreboardLabel.hidden = just(isEmpty)
        scoreboardLabel.isAlwaysHidden = isEmpty
    }

    /**
     * A row counts as unchanged when the position and both column texts match. The name, images
     * and accessibility text are not compared.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (other !is GolferListViewModelImpl) return false

        return position == other.position &&
            dataColumn1Text == other.dataColumn1Text &&
            dataColumn2Text == other.dataColumn2Text
    }
}
