/*
 * Builds the scoreboard row for one tennis player: a flag image, the formatted name, a serve icon,
 * a seed label and a list of set scores. Every member reads the same player result cast to
 * TennisPlayerResult, and when that cast fails the row falls back to empty text, a hidden serve
 * icon and no sets. The name and the set scores switch to winner styling when the player has won
 * the match. Each set score becomes a RichText whose ranges style the game count and any tie-break
 * digits separately. Most values are bound once through just streams rather than updating over
 * time.
 */
package com.evtara.media.sdk.viewmodel.gamestatus

import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent.SealedTennisPlayerResult
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent.SealedTennisPlayerResult.TennisPlayerResult
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.GameStatusEvent.SealedTennisPlayerResult.TennisPlayerResult.Set
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource.SCOREBOARD_TENNIS_SCORE
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource.SCOREBOARD_TENNIS_SCORE_WINNER
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource.SCOREBOARD_TENNIS_TIE_BREAK_STYLE
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource.SCOREBOARD_TENNIS_TIE_BREAK_SUPERSCRIPT
import com.evtara.media.sdk.resource.ZenvaZoTextAppearanceResource.SCOREBOARD_TENNIS_TIE_BREAK_SUPERSCRIPT_WINNER
import com.evtara.media.sdk.usecase.gamestatus.GenericGameStatusUseCase
import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel
import com.evtara.media.sdk.viewmodel.components.label
import com.evtara.media.sdk.viewmodel.components.listLabel
import com.evtara.media.sdk.viewmodel.components.remoteImage
import com.evtara.media.sdk.viewmodel.components.scoreboardImageResource
import com.evtara.media.sdk.viewmodel.components.scoreboardLabelHiddenWhenEmpty
import com.evtara.media.sdk.viewmodel.components.scoreboardList
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLabelListItemViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableScoreboardImageViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableScoreboardListViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableLabelViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableViewModel
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform
import com.dralanor.trikot.viewmodels.text.StyleTransform.Style.BOLD
import com.dralanor.trikot.viewmodels.text.TextAppearanceResourceTransform
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class TennisGamePlayerViewModelImpl(
    private val genericGameStatusUseCase: GenericGameStatusUseCase,
    private val playerResult: SealedTennisPlayerResult,
    gameStatusEventData: SealedGameEventStatus
) : MutableViewModel(), TennisGamePlayerViewModel {
    /**
     * Evaluated once, when flagImage below is initialised; a missing player, or a result that is
     * not a TennisPlayerResult, yields an empty string without calling the use case.
     */
    private val flagImageUrl: String
        get() {
            val tennisPlayerResult = (playerResult as? TennisPlayerResult)
            return tennisPlayerResult?.player?.let { player ->
                genericGameStatusUseCase.getPlayerFlagImageUrl(player)
            } ?: ""
        }

    override val flagImage: ImageViewModel =
        remoteImage(flagImageUrl, ZenvaZoImageResources.FLAG_PLACEHOLDER)

    override val name = label {
        bindName()
    }

    private fun textAppearanceFor(hasWon: Boolean, normal: ZenvaZoTextAppearanceResource, bold: ZenvaZoTextAppearanceResource): ZenvaZoTextAppearanceResource {
        return if (hasWon) bold else normal
    }

    /**
     * A missing games count is shown as 0, and a present tie-break switches to the combined
     * layout. The winner flag comes from the match result, not from the set, so every set of a
     * match winner gets winner styling. Example: games 7 with tie-break 5 goes through
     * scoreWithTieBreakText with text "75"; null games with no tie-break goes through
     * gameScoreText with text "0".
     */
    private fun setScoreText(result: TennisPlayerResult?, set: Set): RichText {
        val gameScore = (set.games ?: 0).toString()
        val tieBreakScore = set.tieBreak?.toString()
        val hasWon = result?.hasWon ?: false

        return tieBreakScore?.let {
            scoreWithTieBreakText(hasWon, gameScore, it)
        } ?: gameScoreText(hasWon, gameScore)
    }

    private fun gameScoreText(hasWon: Boolean, gameScore: String): RichText {
        // The range covers the whole string, because the text holds only the game score.
        val gameScoreRange = gameScore.rangeOf(gameScore)
        val gameScoreStyle = RichTextRange(
            gameScoreRange,
            TextAppearanceResourceTransform(
                textAppearanceFor(
                    hasWon,
                    SCOREBOARD_TENNIS_SCORE,
                    SCOREBOARD_TENNIS_SCORE_WINNER
                )
            )
        )
        return RichText(gameScore, listOf(gameScoreStyle))
    }

    private fun scoreWithTieBreakText(hasWon: Boolean, gameScore: String, tieBreakScore: String): RichText {
        // The digits are joined with no separator, and the ranges below tell the two parts apart.
        // For games 6 and tie-break 3 the text is "63": the game style covers "6" and the
        // tie-break styles cover "3".
        val score = "$gameScore$tieBreakScore"
        val gameScoreRange = score.rangeOf(gameScore)
        val gameScoreStyle = RichTextRange(
            gameScoreRange,
            TextAppearanceResourceTransform(
                textAppearanceFor(
                    hasWon,
                    SCOREBOARD_TENNIS_SCORE,
                    SCOREBOARD_TENNIS_SCORE_WINNER
                )
            )
        )
        val tieBreakScoreRange = score.rangeOf(tieBreakScore, false)
        val tieBreakScoreStyle = RichTextRange(
            tieBreakScoreRange,
            TextAppearanceResourceTransform(
                SCOREBOARD_TENNIS_TIE_BREAK_STYLE
            )
        )
        // Ranges are listed in this order: game style, tie-break style, then the superscript
        // ranges, and every tie-break range shares the same span.
        return RichText(
            score,
            listOf(gameScoreStyle, tieBreakScoreStyle) + tieBreakSuperscriptRanges(hasWon, tieBreakScoreRange)
        )
    }

    /**
     * A winner's tie-break span gets both the plain superscript appearance and the winner
     * superscript appearance, while any other player gets only the plain one.
     */
    private fun tieBreakSuperscriptRanges(hasWon: Boolean, tieBreakScoreRange: IntRange): List<RichTextRange> {
        return if (hasWon) {
            listOf(
                RichTextRange(
                    tieBreakScoreRange,
                    TextAppearanceResourceTransform(SCOREBOARD_TENNIS_TIE_BREAK_SUPERSCRIPT)
                ),
                RichTextRange(
                    tieBreakScoreRange,
                    TextAppearanceResourceTransform(SCOREBOARD_TENNIS_TIE_BREAK_SUPERSCRIPT_WINNER)
                )
            )
        } else {
            listOf(
                RichTextRange(
                    tieBreakScoreRange,
                    TextAppearanceResourceTransform(SCOREBOARD_TENNIS_TIE_BREAK_SUPERSCRIPT)
                )
            )
        }
    }

    /**
     * isServeHidden is a getter with no backing field, so reading it here before its declaration
     * works. The icon is hidden both through the stream and through the static flag.
     */
    override val hasServe = scoreboardImageResource(imageResource = ZenvaZoImageResources.TENNIS_ICON) {
        bindHasServe()
    }.apply {
        isAlwaysHidden = isServeHidden
    }

    /**
     * True unless hasServe is exactly true. With true, not() gives false and false != false is
     * false, so the icon shows. With false, not() gives true; with null or a non-tennis result the
     * chain gives null. Both of those differ from false, so the icon is hidden.
     */
    private val isServeHidden: Boolean
        get() = (playerResult as? TennisPlayerResult)?.hasServe?.not() != false

    private fun MutableScoreboardImageViewModel.bindHasServe() {
        hidden = just(isServeHidden)
    }

    /**
     * A new label is built on every read. A missing seed becomes an empty string, and the label is
     * then created hidden.
     */
    override val seed: LabelViewModel
        get() {
            val seed = (playerResult as? TennisPlayerResult)?.seed?.toString() ?: ""
            return scoreboardLabelHiddenWhenEmpty(just(seed), seed.isEmpty())
        }

    /**
     * gameStatusEventData is used only here, to hide the set list before the game starts.
     */
    override val score: ListViewModel<LabelListItemViewModel> = scoreboardList {
        bindScore(gameStatusEventData)
    }

    /**
     * The name is always visible, and it is bold only when hasWon is exactly true. A false or null
     * hasWon gives plain text, and a non-tennis result gives plain empty text.
     */
    private fun MutableLabelViewModel.bindName() {
        hidden = just(false)
        val tennisPlayerResult = (playerResult as? TennisPlayerResult)
        val nameStr = tennisPlayerResult?.let {
            genericGameStatusUseCase.formatPlayerName(tennisPlayerResult.player)
        } ?: ""
        richText = just(
            if (tennisPlayerResult?.hasWon == true) {
                nameStr.richText(StyleTransform(BOLD))
            } else {
                richText(nameStr)
            }
        )
    }

    /**
     * Builds one label per set, keyed by its position ("0", "1", ...); null sets or a non-tennis
     * result give an empty list.
     */
    private fun MutableScoreboardListViewModel<LabelListItemViewModel>.bindScore(status: SealedGameEventStatus) {
        val tennisPlayerResult = (playerResult as? TennisPlayerResult)
        elements = just(
            tennisPlayerResult?.sets?.mapIndexed { index, set ->
                listLabel(index.toString()) {
                    bindSetLabel(tennisPlayerResult, set)
                }
            } ?: listOf())

        // Both the stream and the static flag hide the list while the status reports not started.
        hidden = just(status.status.notStarted)
        isAlwaysHidden = status.status.notStarted
    }

    /**
     * The label is always visible, even for a set whose games count fell back to 0.
     */
    private fun MutableLabelListItemViewModel.bindSetLabel(result: TennisPlayerResult, set: Set) {
        hidden = just(false)
        richText = just(setScoreText(result, set))
    }
}
