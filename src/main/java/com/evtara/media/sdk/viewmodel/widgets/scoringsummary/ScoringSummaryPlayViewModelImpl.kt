package com.evtara.media.sdk.viewmodel.widgets.scoringsummary

import com.evtara.media.sdk.extensions.rangeOf
import com.evtara.media.sdk.usecase.widgets.ScoringSummaryColumnsData
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.text.RichText
import com.dralanor.trikot.viewmodels.text.RichTextRange
import com.dralanor.trikot.viewmodels.text.StyleTransform
import com.newrelic.agent.android.instrumentation.Instrumented

/**
 * One play row: the first column (time or round), the scoring team's logo, the play (its title in
 * bold, then its details) and its conversion, and the score after it, or the goal image of a
 * shootout attempt.
 */
@Instrumented
class ScoringSummaryPlayViewModelImpl(
    playId: String,
    private val columnsData: ScoringSummaryColumnsData,
    displayFirstColumn: Boolean,
    teamLogoUrl: String?,
    teamAction: ViewModelAction,
    override val isDarkBackground: Boolean
) : MutableRawValueViewModel(), ScoringSummaryPlayViewModel {

    override var comparableId: String = playId + "play"

    override val firstColumnLabel: LabelViewModel =
        MutableRawValueLabelViewModel(rawText = columnsData.firstColumnText, rawHidden = !displayFirstColumn)

    override val team: ImageViewModel =
        MutableRawValueImageViewModel(rawUrl = teamLogoUrl, rawAction = teamAction, rawHidden = teamLogoUrl == null)

    override val play: LabelViewModel = titleAndDetails(columnsData.playTitle, columnsData.playDescription)

    override val conversionPlay: LabelViewModel =
        titleAndDetails(columnsData.conversionPlayTitle, columnsData.conversionPlayDescription)

    /** A shootout attempt has no score after it: its goal image stands in the score's place. */
    override val displayScore: Boolean = columnsData.firstTeamScore.isNotEmpty() || columnsData.secondTeamScore.isNotEmpty()

    override val firstTeamScore: LabelViewModel = MutableRawValueLabelViewModel(rawText = columnsData.firstTeamScore)

    override val teamSeparator: LabelViewModel = MutableRawValueLabelViewModel(rawText = columnsData.teamSeparator)

    override val secondTeamScore: LabelViewModel = MutableRawValueLabelViewModel(rawText = columnsData.secondTeamScore)

    override val goalImage: ImageViewModel = MutableRawValueImageViewModel(
        rawImageResource = columnsData.goalImageResource,
        rawHidden = columnsData.goalImageResource == TrikotImageResource.none
    )

    /**
     * "Title details" with the title bold; hidden when both are empty.
     */
    private fun titleAndDetails(title: String, details: String): LabelViewModel {
        val text = listOf(title, details).filter { it.isNotEmpty() }.joinToString(" ")
        return MutableRawValueLabelViewModel(
            rawText = text,
            rawRichText = RichText(
                text = text,
                ranges = if (title.isEmpty()) emptyList() else listOf(RichTextRange(text.rangeOf(title), StyleTransform(StyleTransform.Style.BOLD)))
            ),
            rawHidden = text.isEmpty()
        )
    }

    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is ScoringSummaryPlayViewModelImpl) return false
        return other.columnsData == columnsData && other.isDarkBackground == isDarkBackground
    }
}
