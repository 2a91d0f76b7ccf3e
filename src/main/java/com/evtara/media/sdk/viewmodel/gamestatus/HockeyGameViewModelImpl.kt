/*
 * Builds the hockey parts of a team game status scoreboard: one shared label for equal strength,
 * plus a power-play label and an empty-net label for each team. Each label's streaming text and
 * visibility come from teamGameStatusEventData, which the use case turns into one special state
 * per team for leagueDatacrunchId. The current teamGameStatusEventValue is read once during
 * construction to set each label's starting hidden flag. That starting flag uses the same use-case
 * calls and the same rich-text builder as the stream, so the two agree. The inherited event
 * members are read by the initializers below, so the superclass must have set them before those
 * initializers run.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.localization.KWordTranslation
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.model.nextgensports.HockeySpecialTeamState
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.SealedTeamEventStatus
import com.evtara.media.sdk.resource.ZenvaZoColorResource
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.resource.ColorResourceProvider
import com.evtara.media.sdk.usecase.gamestatus.HockeyGameStatusUseCase
import com.evtara.media.sdk.viewmodel.components.mutable.MutableScoreboardLabelViewModel
import com.evtara.media.sdk.viewmodel.components.scoreboardLabel
import com.evtara.media.sdk.viewmodel.components.scoreboardLabelHiddenWhenEmpty
import com.evtara.media.sdk.viewmodel.components.scoreboardLabelRichTextHiddenWhenEmpty
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented
import org.reactivestreams.Publisher

@Instrumented
class HockeyGameViewModelImpl(
        private val leagueDatacrunchId: String,
        private val gameStatusUseCase: HockeyGameStatusUseCase,
        private val translations: I18N,
        colorResourceProvider: ColorResourceProvider,
        baseImplementation: BaseTeamGameViewModelImpl
) : GenericGameStatusViewModelImpl(baseImplementation) {

    /**
     * The label publishers below map or combine these per-team streams rather than calling the use
     * case themselves.
     */
    private val firstTeamSpecialState =
            teamGameStatusEventData.map { toFirstTeamSpecialState(it) }
    private val secondTeamSpecialState =
            teamGameStatusEventData.map { toSecondTeamSpecialState(it) }

    /**
     * The text is empty unless both strengths are known and equal. The flag is true exactly when
     * that text would be empty for the current value, and it is false when there is no value.
     */
    override val gameSpecialCondition: MutableScoreboardLabelViewModel = scoreboardLabelHiddenWhenEmpty(
        createEqualStrengthText(),
        teamGameStatusEventValue.hasStrengthDifference()
    )

    /**
     * Passing false selects the first team's view. The flag reports whether the current value
     * would already produce empty text.
     */
    override val firstTeamSpecialCondition: MutableScoreboardLabelViewModel = scoreboardLabelRichTextHiddenWhenEmpty(
        createSpecialConditionPublisher(false),
        hasEmptySpecialConditionText(false)
    )

    override val secondTeamSpecialCondition: MutableScoreboardLabelViewModel = scoreboardLabelRichTextHiddenWhenEmpty(
        createSpecialConditionPublisher(true),
        hasEmptySpecialConditionText(true)
    )

    override val firstTeamCriticalCondition: LabelViewModel = scoreboardLabel {
        text = just(translations.get(KWordTranslation.GAME_EMPTY_NET))
        textColor = just(
            StateSelector(colorResourceProvider.getColor(ZenvaZoColorResource.CRITICAL_CONDITION_TEXT_COLOR_HIGHLIGHTED))
        )
        // The label shows only while the latest first-team state reports an empty net.
        hidden = firstTeamSpecialState.map { !gameStatusUseCase.hasEmptyNet(it) }
        backgroundColor = just(
            StateSelector(colorResourceProvider.getColor(ZenvaZoColorResource.CRITICAL_CONDITION_BACKGROUND_COLOR_HIGHLIGHTED))
        )
        // This is computed once from the current value. With no value it falls back to false, so
        // the stream alone decides visibility.
        isAlwaysHidden = teamGameStatusEventValue?.let { !gameStatusUseCase.hasEmptyNet(gameStatusUseCase.getFirstTeamSpecialState(leagueDatacrunchId, it)) } ?: false
    }

    /**
     * This mirrors the first-team label but uses the second team's state throughout.
     */
    override val secondTeamCriticalCondition: LabelViewModel = scoreboardLabel {
        text = just(translations.get(KWordTranslation.GAME_EMPTY_NET))
        textColor = just(
            StateSelector(colorResourceProvider.getColor(ZenvaZoColorResource.CRITICAL_CONDITION_TEXT_COLOR_HIGHLIGHTED))
        )
        hidden = secondTeamSpecialState.map { !gameStatusUseCase.hasEmptyNet(it) }
        backgroundColor = just(
            StateSelector(colorResourceProvider.getColor(ZenvaZoColorResource.CRITICAL_CONDITION_BACKGROUND_COLOR_HIGHLIGHTED))
        )
        isAlwaysHidden = teamGameStatusEventValue?.let { !gameStatusUseCase.hasEmptyNet(gameStatusUseCase.getSecondTeamSpecialState(leagueDatacrunchId, it)) } ?: false
    }

    /**
     * This is the inverse of the equal-strength test in createEqualStrengthText. For example,
     * strengths 5 and 4 give true, 5 and 5 give false, and an unknown strength on either side
     * gives true. A null receiver gives false.
     */
    private fun SealedTeamEventStatus?.hasStrengthDifference(): Boolean {
        this ?: return false

        val firstTeamSpecialState = gameStatusUseCase.getFirstTeamSpecialState(leagueDatacrunchId, this)
        val secondTeamSpecialState = gameStatusUseCase.getSecondTeamSpecialState(leagueDatacrunchId, this)

        return firstTeamSpecialState.strength == null || secondTeamSpecialState.strength == null || firstTeamSpecialState.strength != secondTeamSpecialState.strength
    }

    private fun toFirstTeamSpecialState(eventData: SealedTeamEventStatus) =
            gameStatusUseCase.getFirstTeamSpecialState(leagueDatacrunchId, eventData)

    private fun toSecondTeamSpecialState(eventData: SealedTeamEventStatus) =
            gameStatusUseCase.getSecondTeamSpecialState(leagueDatacrunchId, eventData)

    /**
     * For example, both strengths at 4 give the GAME_POWER_PLAY translation with "value" set to
     * "4". Strengths of 5 and 4, or any unknown strength, give an empty string.
     */
    private fun createEqualStrengthText(): Publisher<String> {
        return firstTeamSpecialState.safeCombine(secondTeamSpecialState).map { (firstTeamSpecialState, secondTeamSpecialState) ->
            if (firstTeamSpecialState.strength != null && secondTeamSpecialState.strength != null &&
                    firstTeamSpecialState.strength == secondTeamSpecialState.strength) {
                translations.t(KWordTranslation.GAME_POWER_PLAY, "value" to firstTeamSpecialState.strength.toString())
            } else {
                ""
            }
        }
    }

    /**
     * Both states are combined because the score shows both strengths. The flag only decides whose
     * power play is displayed.
     */
    private fun createSpecialConditionPublisher(secondTeam: Boolean): Publisher<RichText> {
        return firstTeamSpecialState.safeCombine(secondTeamSpecialState).map { (firstTeamSpecialState, secondTeamSpecialState) ->
            buildSpecialConditionRichText(firstTeamSpecialState, secondTeamSpecialState, secondTeam)
        }
    }

    /**
     * This builds the same rich text synchronously, so the starting hidden flag matches what the
     * publisher will emit first. It returns false when there is no current value.
     */
    private fun hasEmptySpecialConditionText(secondTeam: Boolean): Boolean {
        return teamGameStatusEventValue?.let {
            val firstTeamSpecialState = gameStatusUseCase.getFirstTeamSpecialState(leagueDatacrunchId, it)
            val secondTeamSpecialState = gameStatusUseCase.getSecondTeamSpecialState(leagueDatacrunchId, it)

            buildSpecialConditionRichText(firstTeamSpecialState, secondTeamSpecialState, secondTeam).text.isEmpty()
        } ?: false
    }

    // Builds "<power play label> (x-y)" with the strength of the team on the power play listed first
    private fun buildSpecialConditionRichText(
            firstTeamSpecialState: HockeySpecialTeamState,
            secondTeamSpecialState: HockeySpecialTeamState,
            secondTeam: Boolean): RichText {

        val firstTeamStrength = firstTeamSpecialState.strength
        val secondTeamStrength = secondTeamSpecialState.strength
        // The flag gates each side. On the first-team label, only the first team's POWER_PLAY
        // counts, so a second-team power play leaves this label empty.
        val isFirstTeamPowerPlay = firstTeamSpecialState.strengthType == HockeySpecialTeamState.StrengthType.POWER_PLAY && !secondTeam
        val isSecondTeamPowerPlay = secondTeamSpecialState.strengthType == HockeySpecialTeamState.StrengthType.POWER_PLAY && secondTeam

        // An empty RichText makes the hidden-when-empty label hide.
        if ((!isFirstTeamPowerPlay && !isSecondTeamPowerPlay) || firstTeamStrength == null || secondTeamStrength == null) {
            return richText()
        }

        val team = translations.get(KWordTranslation.GAME_TEAM_POWER_PLAY)
        // For example, if the first team is on the power play at 5 against 4, its label reads
        // "(5-4)". On the second-team label, a second-team strength of 5 against 4 also gives
        // "(5-4)".
        val score = buildString {
            if (isFirstTeamPowerPlay) {
                append("(")
                append(firstTeamStrength)
                append("-")
                append(secondTeamStrength)
            } else {
                append("(")
                append(secondTeamStrength)
                append("-")
                append(firstTeamStrength)
            }

            append(")")
        }

        val special = "$team $score"

        // The ranges are located by searching the joined string, so the team label and the score
        // each get their own text appearance.
        return RichText(
                special,
                listOf(
                        RichTextRange(special.rangeOf(team), TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_SPECIAL_CONDITION)),
                        RichTextRange(special.rangeOf(score), TextAppearanceResourceTransform(ZenvaZoTextAppearanceResource.GAME_STATUS_TEAM_SPECIAL_CONDITION_EXTRA))))
    }
}
