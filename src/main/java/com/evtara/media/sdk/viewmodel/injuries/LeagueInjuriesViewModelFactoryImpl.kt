/*
 * Builds the pieces of the injury list: one row per injury that has a player, a date header for
 * each section, and a section that joins a header with its rows. Row texts are chosen per brand.
 * The image comes from the image provider, and the player identifier is linked to the team's main
 * league in the current configuration. Header dates are read in the regular date format and shown
 * in the short date format.
 */
package com.evtara.media.sdk.viewmodel.injuries

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatter
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.DateParser
import com.evtara.media.sdk.date.DateParserFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.evtara.media.sdk.model.configuration.sports.LogoType
import com.evtara.media.sdk.model.configuration.sports.toPlayerIdentifier
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.ImageProviderUseCase
import com.evtara.media.sdk.usecase.impl.LeagueInjuriesUseCaseImpl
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
 * Koin keeps one instance of this class, so the parser and formatter below are shared by every
 * caller.
 */
@Single
@Instrumented
class LeagueInjuriesViewModelFactoryImpl(
    private val brand: Brand,
    private val imageProviderUseCase: ImageProviderUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    dateFormatterFactory: DateFormatterFactory,
    dateParserFactory: DateParserFactory
) : LeagueInjuriesViewModelFactory {
    /**
     * Created once and reused for every header. It reads the raw section dates.
     */
    private val dateParser: DateParser =
        dateParserFactory.createDateParser(LocalizedDateTimeFormat.RegularDate)
    /**
     * Turns the parsed header dates into the short date form shown to the user.
     */
    private val dateFormatter: DateFormatter =
        dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.ShortDate)

    /**
     * Rows keep the order of the input. If the input has only injuries without players, the result
     * is an empty list. For example, competitorId 12 with playerId 34 gives the id "12-34".
     */
    override fun createInjuryItemViewModels(
        competitorInjuries: List<LeagueInjuriesUseCaseImpl.CompetitorInjury>,
        teamDetailsListener: TeamDetailsListener,
    ): List<InjuryItemViewModel> {
        // Injuries without a player are skipped
        return competitorInjuries.mapNotNull {
            // The id comes from competitorId and the player's id. The image
            // is the team logo at size 150, not a player photo. A missing display name becomes "".
            // The league abbreviation is null when there is no configuration or no main league for
            // the team.
            it.injury.player
                ?.let { player ->
                    InjuryItemViewModelImpl(
                        id = "${it.injury.competitorId}-${player.playerId}",
                        imageUrl = imageProviderUseCase.getRemoteImageTeamUrl(
                            it.competitor,
                            150,
                            LogoType.REGULAR
                        ),
                        playerName = player.displayName ?: "",
                        status = it.injury.localizedStatus.get(brand),
                        description = it.injury.localizedDescription.get(brand),
                        playerIdentifier = player.toPlayerIdentifier(
                            configurationUseCase.currentConfiguration
                                ?.getMainLeagueForTeamId(it.competitor.seoIdentifier)
                                ?.abbreviation
                        ),
                        teamDetailsListener = teamDetailsListener
                    )
                }
        }
    }

    /**
     * The raw date goes to the item's constructor unchanged and is parsed separately for the shown
     * text. Parsing always uses FR_CA, whatever the device locale. When parsing returns null, the
     * header text is "".
     */
    override fun createSectionHeaderViewModel(rawDate: String): LabelListItemViewModel {
        return MutableLabelListItemViewModel(rawDate).apply {
            // The text is a single value, computed once when the header is built.
            text = just(
                dateParser.tryParseDateOrNull(rawDate, customLocale = LocaleIdentifier.FR_CA)
                    ?.let { dateFormatter.formatNullableDate(it) } ?: ""
            )
        }
    }

    /**
     * Joins the given header and items into a SectionViewModelImpl, leaving the items in their
     * order and unfiltered.
     */
    override fun createSectionViewModel(header: ListItemViewModel, items: List<ListItemViewModel>): SectionViewModel =
        SectionViewModelImpl(
            header = header,
            items = items
        )
}
