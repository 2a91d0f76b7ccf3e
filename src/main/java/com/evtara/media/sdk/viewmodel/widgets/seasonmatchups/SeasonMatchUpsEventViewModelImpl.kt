/*
 * Builds one season match-up row from a team event, computing every label and image once in the
 * constructor. The generic team status use case splits the event into first and second team
 * results, which feed the left and right logos and the score. The match-ups use case picks whether
 * the title shows the score, a status translated for the brand, or the start time. The event id
 * becomes the row's comparableId.
 */
package com.evtara.media.sdk.viewmodel.widgets.seasonmatchups

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.extensions.richText
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus
import com.evtara.media.sdk.model.nextgensports.SealedGameEventStatus.SealedTeamEventStatus
import com.evtara.media.sdk.model.nextgensports.TeamResult
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.usecase.widgets.SeasonMatchUpsTitleState
import com.evtara.media.sdk.usecase.widgets.SeasonMatchUpsUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal class SeasonMatchUpsEventViewModelImpl(
    event: SealedTeamEventStatus,
    action: ViewModelAction,
    leagueDatacrunchId: String,
    private val genericTeamGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val brand: Brand,
    private val dateFormatterFactory: DateFormatterFactory,
    seasonMatchUpsUseCase: SeasonMatchUpsUseCase,
    override val selected: Boolean,
    private val logoType: LogoType
) : MutableRawValueViewModel(action), SeasonMatchUpsEventViewModel {

    /**
     * Both results must be declared above titleLabel, because createScoreText reads them while the
     * constructor runs. If they were moved below, it would read unset fields.
     */
    private val firstTeamResult = genericTeamGameStatusUseCase.getFirstTeamResult(leagueDatacrunchId, event)
    private val secondTeamResult = genericTeamGameStatusUseCase.getSecondTeamResult(leagueDatacrunchId, event)

    private val leftTeamImage = createTeamImage(firstTeamResult)

    private val titleLabel = MutableRawValueLabelViewModel(
        rawRichText = when (seasonMatchUpsUseCase.getTitleState(event)) {
            SeasonMatchUpsTitleState.SCORE -> createScoreText(event)
            SeasonMatchUpsTitleState.STATUS -> createStatusText(event)
            SeasonMatchUpsTitleState.TIME -> createTimeText(event)
        }
    )

    private val rightTeamImage = createTeamImage(secondTeamResult)

    /**
     * When the event has no date, formatNullableDate returns null, which becomes an empty label
     * rather than a null one.
     */
    private val dateLabel = MutableRawValueLabelViewModel(
        rawText = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.ShortDateWithYear)
            .formatNullableDate(event.dateGMT, true)
            .orEmpty()
    )

    override var comparableId = event.eventId

    private fun createTeamImage(teamResult: TeamResult) = MutableRawValueImageViewModel(
        rawUrl = genericTeamGameStatusUseCase.getTeamImageUrl(
            competitor = teamResult.competitor,
            logoType = logoType
        ),
        rawPlaceholder = ZenvaZoImageResources.TEAM_PLACEHOLDER
    )

    /**
     * The home winner is checked first, and a null answer from hasTeamWon counts as not won, so a
     * draw or an unknown result leaves nothing bold. Searching for the away score from the end
     * keeps the bold on the right side when the digits repeat. For example, with home 11 and away
     * 1, the text is "11 - 1", and the last "1" is the away score.
     */
    private fun createScoreText(event: SealedTeamEventStatus): RichText {
        val home = firstTeamResult.score.toString()
        val isHomeWinner = genericTeamGameStatusUseCase.hasTeamWon(event, firstTeamResult, secondTeamResult) ?: false
        val away = secondTeamResult.score.toString()
        val isAwayWinner = genericTeamGameStatusUseCase.hasTeamWon(event, secondTeamResult, firstTeamResult) ?: false
        val text = "$home - $away"
        return RichText(
            text = text,
            ranges = when {
                isHomeWinner -> listOf(RichTextRange(text.rangeOf(home), StyleTransform(StyleTransform.Style.BOLD)))
                isAwayWinner -> listOf(RichTextRange(text.rangeOf(away, firstOccurrence = false), StyleTransform(StyleTransform.Style.BOLD)))
                else -> listOf()
            }
        )
    }

    /**
     * Uses the event's localized status text as translated for this brand, with no scores
     * involved.
     */
    private fun createStatusText(event: SealedTeamEventStatus): RichText =
        event.localizedGameStatus.getTranslatedValue(brand).richText()

    /**
     * The time and the AM/PM part are joined with no space, and only the displayed text is
     * uppercased. For example, "7:30" and "pm" give "7:30PM", with "7:30" in bold. The bold range
     * is located in the text before uppercasing.
     */
    private fun createTimeText(event: SealedGameEventStatus): RichText {
        val time = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.Time)
            .formatNullableDate(event.dateGMT, true) ?: ""
        val period = dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.AmPm)
            .formatNullableDate(event.dateGMT, true) ?: ""
        val text = "$time$period"
        return RichText(
            text = text.uppercase(),
            ranges = listOf(RichTextRange(text.rangeOf(time), StyleTransform(StyleTransform.Style.BOLD)))
        )
    }

    /**
     * These getters expose the labels and images built once above, so every read returns the same
     * instance.
     */
    override val title: LabelViewModel
        get() = titleLabel

    override val date: LabelViewModel
        get() = dateLabel

    override val leftTeam: ImageViewModel
        get() = leftTeamImage

    override val rightTeam: ImageViewModel
        get() = rightTeamImage
}
