/*
 * Builds the title row of one scoring summary period from either response shape: the home/away
 * form of ScoringSummaryResponse or the top/bottom form of NextGenScoringSummaryResponse. It
 * branches on the sealed types for names, scores and the logo. Every label and the logo are built
 * once in the constructor, so a changed period or collapse state needs a new instance. The
 * detailed period header setting hides the details, team names, scores and logo together, while
 * the title and collapse button get no hidden flag here. The same collapseAction goes to the base
 * view model and to the indicator button.
 */
package com.evtara.media.sdk.viewmodel.widgets.scoringsummary

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.model.configuration.getTranslatedValue
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.widgets.PerPeriodWidgetConfiguration
import com.evtara.media.sdk.model.datacrunch.response.NextGenScoringSummaryResponse
import com.evtara.media.sdk.model.datacrunch.response.ScoringSummaryResponse
import com.evtara.media.sdk.model.datacrunch.response.SealedScoringSummaryPeriod
import com.evtara.media.sdk.model.datacrunch.response.SealedScoringSummaryResponse
import com.evtara.media.sdk.resource.ZenvaZoImageResources
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.viewmodel.components.MutableRawValueButtonViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueImageViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueLabelViewModel
import com.evtara.media.sdk.viewmodel.components.MutableRawValueViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.properties.ViewModelAction
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class ScoringSummaryPeriodTitleViewModelImpl(
    periodId: String,
    private val period: SealedScoringSummaryPeriod,
    scoringSummaryResponse: SealedScoringSummaryResponse,
    private val collapsed: Boolean,
    imageProviderUseCase: ImageProviderUseCase,
    widgetConfiguration: PerPeriodWidgetConfiguration.SportConfiguration,
    brand: Brand,
    collapseAction: ViewModelAction,
    private val logoType: LogoType,
) :
    MutableRawValueViewModel(collapseAction), ScoringSummaryPeriodTitleViewModel {

    override val title = MutableRawValueLabelViewModel(rawText = period.localizedPeriodTitle.getTranslatedValue(brand))
    /**
     * Hidden when the detailed header is off or when the details translate to an empty string for
     * the brand. The translation is looked up twice, once for the text and once for this check.
     */
    private val detailsLabel = MutableRawValueLabelViewModel(rawText = period.localizedPeriodDetails.getTranslatedValue(brand), rawHidden = !widgetConfiguration.useDetailedPeriodHeader || period.localizedPeriodDetails.getTranslatedValue(brand).isEmpty())
    /**
     * The arrow points down while collapsed and up while expanded. The button carries the same
     * collapseAction that was given to the base class.
     */
    override val collapseIndicator = MutableRawValueButtonViewModel(rawAction = collapseAction, rawImageResource = if (collapsed) ZenvaZoImageResources.ARROW_DOWN else ZenvaZoImageResources.ARROW_UP)

    /**
     * The older response uses the home competitor's abbreviation and the NextGen response uses the
     * top short name. team2NameLabel below mirrors this with away and bottom.
     */
    private val team1NameLabel = MutableRawValueLabelViewModel(rawText = when (scoringSummaryResponse) {
        is ScoringSummaryResponse -> scoringSummaryResponse.home.localizedAbbreviation.get(brand)
        is NextGenScoringSummaryResponse -> scoringSummaryResponse.localizedTopShortName.get(brand)
    }, rawHidden = !widgetConfiguration.useDetailedPeriodHeader)
    private val team2NameLabel = MutableRawValueLabelViewModel(rawText = when (scoringSummaryResponse) {
        is ScoringSummaryResponse -> scoringSummaryResponse.away.localizedAbbreviation.get(brand)
        is NextGenScoringSummaryResponse -> scoringSummaryResponse.localizedBottomShortName.get(brand)
    }, rawHidden = !widgetConfiguration.useDetailedPeriodHeader)
    /**
     * Calling toString on a null score yields the text "null", so the label is also hidden
     * whenever that score is null. team2ScoreLabel repeats this with away and bottom.
     */
    private val team1ScoreLabel = MutableRawValueLabelViewModel(rawText = when (period) {
        is ScoringSummaryResponse.Period -> period.homeScore.toString()
        is NextGenScoringSummaryResponse.Period -> period.topScore.toString()
    }, rawHidden = !widgetConfiguration.useDetailedPeriodHeader || when (period) {
        is ScoringSummaryResponse.Period -> period.homeScore == null
        is NextGenScoringSummaryResponse.Period -> period.topScore == null
    })
    private val team2ScoreLabel = MutableRawValueLabelViewModel(rawText = when (period) {
        is ScoringSummaryResponse.Period -> period.awayScore.toString()
        is NextGenScoringSummaryResponse.Period -> period.bottomScore.toString()
    }, rawHidden = !widgetConfiguration.useDetailedPeriodHeader || when (period) {
        is ScoringSummaryResponse.Period -> period.awayScore == null
        is NextGenScoringSummaryResponse.Period -> period.bottomScore == null
    })

    /**
     * The logo belongs to the first play in the period that names a competitor. With no such play,
     * or no matching team, the seo identifier falls back to an empty string, and the URL is still
     * requested at size 150 with the row's logoType.
     */
    override val teamLogo = MutableRawValueImageViewModel(
        rawUrl = imageProviderUseCase.getRemoteImageTeamUrl(
            seoIdentifier = when (period) {
                is ScoringSummaryResponse.Period -> {
                    // The id is converted with toInt and matched against the home and away
                    // competitorId. For example, if the first such play has id 12 and
                    // home.competitorId is 12, home.seoIdentifier is picked. An id matching
                    // neither team gives null.
                    val competitorId = period.plays.firstOrNull { it.play?.competitorId !== null }?.play?.competitorId?.toInt()
                    when (competitorId) {
                        null -> null
                        else -> when (competitorId) {
                            (scoringSummaryResponse as? ScoringSummaryResponse)?.home?.competitorId -> (scoringSummaryResponse as ScoringSummaryResponse).home.seoIdentifier
                            (scoringSummaryResponse as? ScoringSummaryResponse)?.away?.competitorId -> (scoringSummaryResponse as ScoringSummaryResponse).away.seoIdentifier
                            else -> null
                        }
                    }
                }
                is NextGenScoringSummaryResponse.Period -> period.plays.firstOrNull { it.localizedCompetitorSeoId !== null }?.localizedCompetitorSeoId?.get(brand)
            } ?: "",
            size = 150,
            logoType = logoType
        ),
        rawHidden = !widgetConfiguration.useDetailedPeriodHeader
    )

    /**
     * The "title" suffix keeps this id apart from the header and empty rows that share the period
     * id.
     */
    private var titleId: String = periodId + "title"

    override val team1Name: LabelViewModel
        get() = team1NameLabel

    override val team1Score: LabelViewModel
        get() = team1ScoreLabel

    override val team2Name: LabelViewModel
        get() = team2NameLabel

    override val team2Score: LabelViewModel
        get() = team2ScoreLabel

    override val details: LabelViewModel
        get() = detailsLabel

    override var comparableId: String
        get() = titleId
        set(value) {
            titleId = value
        }

    /**
     * Compares the logo type, title, details, scores and collapse state. Team names and the logo
     * image path are not part of the check.
     */
    override fun haveTheSameContent(other: ListItemViewModel): Boolean {
        if (this === other) return true
        if (other !is ScoringSummaryPeriodTitleViewModelImpl) return false
        if (logoType != other.logoType) return false
        // Scores are compared through their label text rather than the period fields, so one check
        // covers both period types. A null score on each side compares equal as "null".
        return other.period.localizedPeriodTitle == period.localizedPeriodTitle && other.period.localizedPeriodDetails == period.localizedPeriodDetails && other.isCollapsed == collapsed &&
            other.team1ScoreLabel.rawText == team1ScoreLabel.rawText && other.team2ScoreLabel.rawText == team2ScoreLabel.rawText
    }

    override val isCollapsed: Boolean
        get() = collapsed
}
