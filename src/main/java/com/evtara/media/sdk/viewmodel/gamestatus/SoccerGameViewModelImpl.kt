/*
 * Builds the soccer-specific parts of a team game status view model: a red-card label and a
 * shootout score label for each team, plus a score label whose content depends on whether the game
 * is shown inline or in a header. Each label is derived from state inherited from
 * GenericGameStatusViewModelImpl. The teamGameStatusEventData stream drives text and visibility,
 * and the lightContrast stream picks color and text appearance variants. The nullable
 * teamGameStatusEventValue snapshot, read only while properties initialize, fixes the
 * always-hidden flags. SoccerGameStatusUseCase supplies the team results, shootout strings,
 * red-card counts and display rules, while BaseTeamGameViewModelImpl supplies the time text
 * whenever the score is not shown.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.SealedTeamEventStatus
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.resource.ColorResourceProvider
import com.evtara.media.sdk.usecase.gamestatus.SoccerGameStatusUseCase
import com.evtara.media.sdk.viewmodel.components.labelRichTextHiddenWhenEmpty
import com.evtara.media.sdk.viewmodel.components.mutable.MutableScoreboardLabelViewModel
import com.evtara.media.sdk.viewmodel.components.scoreboardLabel
import com.evtara.media.sdk.viewmodel.components.scoreboardLabelHiddenWhenEmpty
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * Kotlin initializes the superclass before running the property initializers below, so the
 * inherited streams and snapshot they read are already set; leagueDatacrunchId goes into every
 * result lookup so the use case resolves each team's result for that league.
 */
@Instrumented
internal class SoccerGameViewModelImpl(
    private val leagueDatacrunchId: String,
    private val gameStatusUseCase: SoccerGameStatusUseCase,
    type: TeamGameViewModelType,
    colorResourceProvider: ColorResourceProvider,
    private val baseImplementation: BaseTeamGameViewModelImpl
) : GenericGameStatusViewModelImpl(baseImplementation = baseImplementation) {

    /**
     * The label is configured in place by a helper, so the first and second team versions differ
     * only in the team flag they pass to the use case.
     */
    override val firstTeamCriticalCondition = scoreboardLabel {
        configureFirstTeamCriticalCondition(colorResourceProvider, this)
    }

    override val secondTeamCriticalCondition = scoreboardLabel {
        configureSecondTeamCriticalCondition(colorResourceProvider, this)
    }

    /**
     * The label's value follows every new event, but alwaysHidden is decided once from the
     * snapshot: true when the first team's shootout string is empty at construction, and false
     * when no snapshot exists yet.
     */
    override val firstTeamShootoutScore: MutableScoreboardLabelViewModel =
        scoreboardLabelHiddenWhenEmpty(
            value = teamGameStatusEventData.map { gameStatusEventData ->
                firstTeamShootoutScoreText(gameStatusEventData)
            },
            alwaysHidden = teamGameStatusEventValue?.let { gameStatusEvent ->
                gameStatusUseCase.shootoutScore(
                    gameStatusUseCase.getFirstTeamResult(
                        leagueDatacrunchId, gameStatusEvent
                    )
                ).isEmpty()
            } ?: false
        ).apply { textColor = buildShootoutColorPublisher(colorResourceProvider) }

    /**
     * Mirrors the first team's label through getSecondTeamResult; each label gets its own color
     * stream from buildShootoutColorPublisher.
     */
    override val secondTeamShootoutScore: MutableScoreboardLabelViewModel =
        scoreboardLabelHiddenWhenEmpty(
            value = teamGameStatusEventData.map { gameStatusEventData ->
                secondTeamShootoutScoreText(gameStatusEventData)
            },
            alwaysHidden = teamGameStatusEventValue?.let { gameStatusEvent ->
                gameStatusUseCase.shootoutScore(
                    gameStatusUseCase.getSecondTeamResult(
                        leagueDatacrunchId, gameStatusEvent
                    )
                ).isEmpty()
            } ?: false
        ).apply { textColor = buildShootoutColorPublisher(colorResourceProvider) }

    /**
     * The type is fixed at construction: HEADER shows the score or the time with contrast-aware
     * styling, while INLINE shows only the event time or an empty rich text.
     */
    override val gameScore: LabelViewModel = labelRichTextHiddenWhenEmpty(
        when (type) {
            TeamGameViewModelType.INLINE -> buildInlineStatusPublisher()
            TeamGameViewModelType.HEADER -> buildHeaderStatusPublisher()
        }
    )

    /* First team */

    private fun configureFirstTeamCriticalCondition(
        colorResourceProvider: ColorResourceProvider,
        label: MutableScoreboardLabelViewModel
    ) {
        // Passing false selects the first team, matching isSecondTeam = false in the visibility
        // checks below.
        label.text = teamGameStatusEventData.map(::firstTeamRedCardText)
        // Text and background colors are constant single-value streams; only the text and the
        // hidden state change with new events.
        label.textColor = just(
            StateSelector(
                colorResourceProvider.getColor(ZenvaZoColorResource.CRITICAL_CONDITION_TEXT_COLOR_HIGHLIGHTED)
            )
        )
        label.apply {
            hidden = teamGameStatusEventData.map(::isFirstTeamRedCardHidden)
            backgroundColor = just(
                StateSelector(
                    colorResourceProvider.getColor(ZenvaZoColorResource.CRITICAL_CONDITION_BACKGROUND_COLOR_HIGHLIGHTED)
                )
            )
            // This reads the construction-time snapshot, so it reflects the red-card rule for the
            // event known then, while the hidden stream above keeps updating with later events;
            // with no snapshot the label is not marked always hidden.
            isAlwaysHidden = teamGameStatusEventValue?.let { gameStatusEvent ->
                !gameStatusUseCase.shouldDisplayTeamRedCard(
                    gameStatusEvent,
                    isSecondTeam = false
                )
            } ?: false
        }
    }

    private fun firstTeamRedCardText(gameEvent: SealedTeamEventStatus) =
        gameStatusUseCase.teamNbRedCard(gameEvent, false)

    private fun isFirstTeamRedCardHidden(gameEvent: SealedTeamEventStatus) =
        !gameStatusUseCase.shouldDisplayTeamRedCard(gameEvent, isSecondTeam = false)

    private fun firstTeamShootoutScoreText(gameStatusEventData: SealedTeamEventStatus) =
        gameStatusUseCase.shootoutScore(
            result = gameStatusUseCase.getFirstTeamResult(
                leagueDatacrunchId, gameStatusEventData
            )
        )

    /* Status */

    private fun buildHeaderStatusPublisher() =
        teamGameStatusEventData.safeCombine(lightContrast).switchMap(::headerStatusFor)

    /**
     * Receives each (event, lightContrast) pair from safeCombine; because the caller uses
     * switchMap, a new pair drops the time stream returned for the previous one.
     */
    private fun headerStatusFor(pair: Pair<SealedTeamEventStatus, Boolean>) =
        with(pair) {
            when {
                // A displayed score is a one-value stream built now, and it is rebuilt when a new
                // pair arrives; otherwise the base implementation returns its own time stream.
                gameStatusUseCase.shouldDisplayScore(first) -> just(
                    buildScoreRichText(
                        gameStatusEvent = first,
                        lightContrast = second
                    )
                )
                else -> baseImplementation.getTimeRichText(first)
            }
        }

    private fun buildInlineStatusPublisher() =
        teamGameStatusEventData.switchMap(::inlineStatusFor)

    private fun inlineStatusFor(gameStatusEvent: SealedTeamEventStatus) =
        when {
            // The inline view never shows the score; when the event time is not displayed, an
            // empty rich text is emitted, so the label still receives a value.
            gameStatusUseCase.shouldDisplayEventTime(gameStatusEvent) -> baseImplementation.getTimeRichText(
                gameStatusEvent
            )
            else -> just(richText())
        }

    private fun buildScoreRichText(
        gameStatusEvent: SealedTeamEventStatus,
        lightContrast: Boolean
    ): RichText {
        val firstTeamResult = gameStatusUseCase.getFirstTeamResult(leagueDatacrunchId, gameStatusEvent)
        val secondTeamResult = gameStatusUseCase.getSecondTeamResult(
            leagueDatacrunchId,
            gameStatusEvent
        )
        val firstTeamShootoutScoreText = gameStatusUseCase.shootoutScore(firstTeamResult)
        val secondTeamShootoutScoreText = gameStatusUseCase.shootoutScore(secondTeamResult)

        val scoreText = gameStatusUseCase.getScore(gameStatusEvent, leagueDatacrunchId)

        // Example: shootout strings "4" and "3" with score "1 - 1" give "4 1 - 1 3", with the
        // outer numbers in a shootout appearance and the middle in the score appearance; if only
        // one team has a shootout string, the else branch shows the score alone.
        return if (firstTeamShootoutScoreText.isNotEmpty() && secondTeamShootoutScoreText.isNotEmpty()) {
            val fullText = listOf(
                firstTeamShootoutScoreText, scoreText, secondTeamShootoutScoreText
            ).joinToString(" ")
            // Each range is found by searching fullText for its piece, so every piece must be
            // located at its own position to get its own appearance.
            val firstTeamShootoutScoreTextRange = RichTextRange(
                range = fullText.rangeOf(firstTeamShootoutScoreText),
                transform = TextAppearanceResourceTransform(
                    when {
                        // lightContrast selects the _LIGHT variant, and the same choice is
                        // repeated for all three ranges and for the plain score below.
                        lightContrast -> ZenvaZoTextAppearanceResource.GAME_STATUS_SCORE_SHOOTOUT_LIGHT
                        else -> ZenvaZoTextAppearanceResource.GAME_STATUS_SCORE_SHOOTOUT
                    }
                )
            )
            val scoreTextRange = RichTextRange(
                range = fullText.rangeOf(scoreText),
                transform = TextAppearanceResourceTransform(
                    when {
                        lightContrast -> ZenvaZoTextAppearanceResource.GAME_STATUS_SCORE_LIGHT
                        else -> ZenvaZoTextAppearanceResource.GAME_STATUS_SCORE
                    }
                )
            )
            // Unlike the two lookups above, this one passes false to rangeOf.
            val secondTeamShootoutScoreTextRange = RichTextRange(
                range = fullText.rangeOf(secondTeamShootoutScoreText, false),
                transform = TextAppearanceResourceTransform(
                    when {
                        lightContrast -> ZenvaZoTextAppearanceResource.GAME_STATUS_SCORE_SHOOTOUT_LIGHT
                        else -> ZenvaZoTextAppearanceResource.GAME_STATUS_SCORE_SHOOTOUT
                    }
                )
            )
            RichText(
                text = fullText,
                ranges = listOf(
                    firstTeamShootoutScoreTextRange,
                    scoreTextRange,
                    secondTeamShootoutScoreTextRange
                )
            )
        } else {
            // With no pair of shootout strings, the rich text holds only scoreText, styled as a
            // single run.
            richText(
                text = scoreText, transform = TextAppearanceResourceTransform(
                    when {
                        lightContrast -> ZenvaZoTextAppearanceResource.GAME_STATUS_SCORE_LIGHT
                        else -> ZenvaZoTextAppearanceResource.GAME_STATUS_SCORE
                    }
                )
            )
        }
    }

    /* Second team */

    private fun configureSecondTeamCriticalCondition(
        colorResourceProvider: ColorResourceProvider,
        label: MutableScoreboardLabelViewModel
    ) {
        // Same setup as the first team, with teamNbRedCard and shouldDisplayTeamRedCard called for
        // the second team.
        label.text = teamGameStatusEventData.map(::secondTeamRedCardText)
        label.textColor = just(
            StateSelector(
                colorResourceProvider.getColor(ZenvaZoColorResource.CRITICAL_CONDITION_TEXT_COLOR_HIGHLIGHTED)
            )
        )
        label.apply {
            hidden = teamGameStatusEventData.map(::isSecondTeamRedCardHidden)
            backgroundColor = just(
                StateSelector(
                    colorResourceProvider.getColor(ZenvaZoColorResource.CRITICAL_CONDITION_BACKGROUND_COLOR_HIGHLIGHTED)
                )
            )
            isAlwaysHidden = teamGameStatusEventValue?.let { gameStatusEvent ->
                !gameStatusUseCase.shouldDisplayTeamRedCard(
                    gameStatusEvent = gameStatusEvent,
                    isSecondTeam = true
                )
            } ?: false
        }
    }

    private fun secondTeamRedCardText(gameEvent: SealedTeamEventStatus) =
        gameStatusUseCase.teamNbRedCard(gameEvent, true)

    private fun isSecondTeamRedCardHidden(gameEvent: SealedTeamEventStatus) =
        !gameStatusUseCase.shouldDisplayTeamRedCard(gameEvent, isSecondTeam = true)

    private fun secondTeamShootoutScoreText(gameStatusEventData: SealedTeamEventStatus) =
        gameStatusUseCase.shootoutScore(
            result = gameStatusUseCase.getSecondTeamResult(
                leagueDatacrunchId, gameStatusEventData
            )
        )

    /* Colors */

    private fun buildShootoutColorPublisher(colorResourceProvider: ColorResourceProvider) =
        lightContrast.map { isLightContrast ->
            shootoutColorSelector(
                colorResourceProvider,
                isLightContrast
            )
        }

    /**
     * Wraps one color in a StateSelector, and the choice between SHOOTOUT and SHOOTOUT_LIGHT is
     * remade each time lightContrast emits.
     */
    private fun shootoutColorSelector(
        colorResourceProvider: ColorResourceProvider,
        lightContrast: Boolean
    ) = StateSelector(
        colorResourceProvider.getColor(
            colorResource = if (lightContrast) ZenvaZoColorResource.SHOOTOUT_LIGHT else ZenvaZoColorResource.SHOOTOUT
        )
    )
}
