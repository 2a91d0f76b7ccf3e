package com.evtara.media.sdk.viewmodel.injuries

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.DateParserFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.evtara.media.sdk.model.configuration.sports.toPlayerIdentifier
import com.evtara.media.sdk.model.nextgensports.response.NextGenTeamInjuriesResponse
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.SectionViewModel
import com.evtara.media.sdk.viewmodel.SectionViewModelImpl
import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLabelListItemViewModel
import com.evtara.media.sdk.viewmodel.teamdetails.TeamDetailsListener
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

/**
 * Default [TeamInjuriesViewModelFactory] implementation.
 *
 * Creates injury view models.
 *
 * @property brand: The current brand
 * @property genericGameStatusUseCase: The game status use case
 * @property configurationUseCase: The configuration use case
 * @property dateParserFactory: The date parser
 * @property dateFormatterFactory: The date formatter
 */
@Single
@Instrumented
class TeamInjuriesViewModelFactoryImpl(
    private val brand: Brand,
    private val genericGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val dateParserFactory: DateParserFactory,
    private val dateFormatterFactory: DateFormatterFactory,
) : TeamInjuriesViewModelFactory {
    /**
     * Creates injury item view models.
     *
     * @param injuries: The list of injuries
     * @param teamDetailsListener: the team details listener
     * @return the list of injury items view models
     */
    override fun createInjuryItemViewModels(
        injuries: List<NextGenTeamInjuriesResponse.Injury>,
        leagueDatacrunchId: String,
        teamDetailsListener: TeamDetailsListener
    ): List<InjuryItemViewModel> =
        injuries.mapNotNull { injury ->
            injury.player?.run {
                // An injury with no player makes run return null, so mapNotNull drops it. The name
                // reads as display name, a comma, then the brand's localized position in upper
                // case.
                val playerName = "$displayName, ${localizedPositionShort[brand].uppercase()}"
                // The image URL is looked up by the player's SEO identifier.
                val playerImageUrl = genericGameStatusUseCase.getPlayerImageUrl(seoIdentifier)
                val competitorRegularGameId = "${injury.competitorId}-$playerId"
                val description = injury.localizedDescription[brand]
                val status = injury.localizedStatus[brand]
                // The abbreviation is null when no configuration is loaded or no league matches
                // the datacrunch id. In that case toPlayerIdentifier still runs and receives null.
                val leagueAbbreviation = configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(
                    datacrunchId = leagueDatacrunchId
                )?.abbreviation
                val playerIdentifier = this.toPlayerIdentifier(leagueAbbreviation)

                // Each item keeps the listener so a tap can reach team details with the player
                // identifier.
                InjuryItemViewModelImpl(
                    competitorRegularGameId,
                    playerImageUrl,
                    playerName,
                    description,
                    status,
                    playerIdentifier,
                    teamDetailsListener
                )
            }
        }

    /**
     * Creates the section header view model.
     *
     * @param rawDate: the raw injury date
     * @return the label list item view model
     */
    override fun createSectionHeaderViewModel(
        rawDate: String,
    ): LabelListItemViewModel = MutableLabelListItemViewModel(rawDate).apply {
        // The raw date is always parsed with the FR_CA locale and the RegularDate format, whatever
        // the display language. A string that does not parse gives a null date.
        val date =
            dateParserFactory.createDateParser(LocalizedDateTimeFormat.RegularDate)
                .tryParseDateOrNull(rawDate, LocaleIdentifier.FR_CA)
        // orEmpty turns a null formatter result into an empty string, so an unparseable date gives
        // an empty header rather than null text.
        val formattedDate =
            dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.ShortDate)
                .formatNullableDate(date).orEmpty()
        // The header text is shown in upper case.
        text = formattedDate.uppercase().just()
    }

    /**
     * Creates a section view model out of the section header and item view models.
     *
     * @param header: the section header
     * @param items: the list of injury items
     * @return the section view model
     */
    override fun createSectionViewModel(
        header: ListItemViewModel,
        items: List<ListItemViewModel>,
    ): SectionViewModel = SectionViewModelImpl(header = header, items = items)

}
