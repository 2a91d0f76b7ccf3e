/*
 * Builds one list row from a single racing competitor snapshot. Every label text is computed once
 * in the constructor and exposed as a one-value stream, so showing new competitor data takes a new
 * instance. Missing values fall back to "-", and image URLs are fetched from the use case only
 * when an SEO identifier exists. The two column types come from the caller rather than being
 * derived here.
 */
package com.evtara.media.sdk.viewmodel.scoreboard.listitems

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.extensions.orDefault
import com.evtara.media.sdk.extensions.toLocalizedOrdinalString
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.nextgensports.NextGenRacingTournamentCompetitor
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.scoreboard.SinglePlayerGameUseCase
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.scoreboardLabel
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.mutable.MutableListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class NextGenRacerListViewModelImpl(
    private val competitor: NextGenRacingTournamentCompetitor,
    private val singlePlayerGameUseCase: SinglePlayerGameUseCase,
    override val dataColumn1Type: Publisher<DataColumnType>,
    override val dataColumn2Type: Publisher<DataColumnType>,
    private val brand: Brand,
    private val i18N: I18N,
) : MutableListItemViewModel(), PlayerListViewModel {

    override val positionLabel = label {
        // A null actualPosition shows "-".
        text = competitor.actualPosition?.toString().orDefault("-").just()
    }

    /**
     * A missing player or team identifier gives an empty URL without calling the use case, and the
     * placeholder resource is passed in for the player image.
     */
    override val playerFlagImages = PlayerFlagImagesViewModelImpl(
        playerImageUrl = competitor.playerSeoIdentifier
            ?.let { singlePlayerGameUseCase.getPlayerImageUrl(it) }
            .orEmpty()
            .just(),
        playerFlagImageUrl = competitor.teamSeoIdentifier
            ?.let { singlePlayerGameUseCase.getTeamImageUrl(it, LogoType.REGULAR) }
            .orEmpty()
            .just(),
        playerImagePlaceholder = ZenvaZoImageResources.SPORT_PLAYER_PLACEHOLDER,
    )

    /**
     * Joins whichever name parts are present, so a first name alone shows just that name. Both
     * missing gives an empty string, which takeIf turns into null and orDefault into "-", and
     * whitespace-only results fall back to "-" as well.
     */
    private val playerNameText = listOfNotNull(competitor.firstName, competitor.lastName).joinToString(" ")
        .takeIf { it.isNotBlank() }
        .orDefault("-")

    override val playerName = label {
        text = playerNameText.orDefault("-").just()
    }

    /**
     * Team name followed by the car number converted with toInt and prefixed with "#" (12 gives
     * "#12"), with the same blank-to-"-" fallback as the name.
     */
    private val playerSubNameText = listOfNotNull(competitor.teamName, competitor.number?.let { "#${it.toInt()}" })
        .joinToString(" ")
        .takeIf { it.isNotBlank() }
        .orDefault("-")

    override val playerSubName = label {
        text = playerSubNameText.just()
    }

    private val lapsText = competitor.laps?.toString().orDefault("-")

    override val dataColumn1 = scoreboardLabel {
        text = lapsText.just()
    }

    /**
     * Resolved for the brand, and a blank result falls back to "-". The accessibility time phrase
     * reuses this text.
     */
    private val timeText = competitor.localizedTime.getTranslatedValue(brand).takeIf { it.isNotBlank() }.orDefault("-")

    override val dataColumn2 = scoreboardLabel {
        text = timeText.just()
    }

    /**
     * The row's identity string is the player id, not any of the displayed text.
     */
    override var comparableId: String = competitor.playerId.toString()

    override var accessibilityLabel: Publisher<String> = buildAccessibilityLabel().just()

    // Reads as: driver name, ordinal position, laps, then the time phrase
    private fun buildAccessibilityLabel(): String {
        // The localized ordinal of actualPosition followed by the translated position word. The
        // whole part is dropped when actualPosition is null.
        val positionText = competitor.actualPosition?.toLocalizedOrdinalString(brand)?.let {
            "$it ${i18N.get(KWordTranslation.GAME_SINGLE_PLAYER_POSITION)}"
        }
        // Always present, and it uses playerNameText, so a nameless driver reads as the driver
        // word followed by "-".
        val driverText = "${i18N.get(KWordTranslation.GAME_SINGLE_PLAYER_DRIVER)} $playerNameText"
        val lapsText = competitor.laps?.let {
            // The lap count goes in as the "laps" template argument after toInt, and the part is
            // omitted when laps is null.
            i18N.t(
                KWordTranslation.GAME_SINGLE_PLAYER_RACING_LAPS_ACCESSIBILITY,
                "laps" to it.toInt().toString()
            )
        }

        // The time phrasing is chosen by position, not actualPosition. A value of 1 uses the _1_
        // key, any other value uses the general key, and null omits the phrase. Both keys receive
        // timeText, which may be "-".
        val thru = competitor.position?.let {
            if (it == 1) {
                i18N.t(KWordTranslation.GAME_SINGLE_PLAYER_1_ACCESSIBILITY_TIME, "time" to timeText)
            } else {
                i18N.t(KWordTranslation.GAME_SINGLE_PLAYER_ACCESSIBILITY_TIME, "time" to timeText)
            }
        }

        // listOfNotNull drops the missing parts, so a competitor with no position, laps or time
        // data is read as just the driver text with no empty separators.
        return listOfNotNull(driverText, positionText, lapsText, thru).joinToString(", ")
    }
}
