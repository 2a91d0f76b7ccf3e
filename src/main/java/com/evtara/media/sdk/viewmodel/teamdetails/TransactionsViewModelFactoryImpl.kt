/*
 * Koin singleton that turns transaction data into list view models. Headers parse a raw date
 * string with the French-Canadian locale and reformat it as an uppercase short date. Each player
 * transaction maps to one row, with its position and type text chosen for the current brand. Both
 * the row's image and its tap target depend on whether the player has an SEO id.
 */
package com.evtara.media.sdk.viewmodel.teamdetails

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateFormatterFactory
import com.evtara.media.sdk.date.DateParserFactory
import com.evtara.media.sdk.date.LocalizedDateTimeFormat
import com.evtara.media.sdk.helper.formatter.LocaleIdentifier
import com.evtara.media.sdk.model.configuration.sports.PlayerIdentifier
import com.evtara.media.sdk.usecase.ConfigurationUseCase
import com.evtara.media.sdk.usecase.gamestatus.GenericTeamGameStatusUseCase
import com.evtara.media.sdk.viewmodel.SectionViewModel
import com.evtara.media.sdk.viewmodel.SectionViewModelImpl
import com.evtara.media.sdk.viewmodel.components.LabelListItemViewModel
import com.evtara.media.sdk.viewmodel.components.mutable.MutableLabelListItemViewModel
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.viewmodels.ListItemViewModel
import org.koin.core.annotation.Single

@Single
class TransactionsViewModelFactoryImpl(
    private val brand: Brand,
    private val genericGameStatusUseCase: GenericTeamGameStatusUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val dateParserFactory: DateParserFactory,
    private val dateFormatterFactory: DateFormatterFactory
) : TransactionsViewModelFactory {
    override fun createSectionHeaderViewModel(rawDate: String): LabelListItemViewModel {
        // The raw string is only the starting text; the formatted date replaces it inside apply.
        return MutableLabelListItemViewModel(rawDate).apply {
            // Parses with the regular date format under FR_CA, and the result is nullable.
            val date = dateParserFactory.createDateParser(LocalizedDateTimeFormat.RegularDate).tryParseDateOrNull(
                date = rawDate,
                customLocale = LocaleIdentifier.FR_CA
            )
            // A null formatter result becomes an empty string before uppercasing, so an
            // unparseable date leaves a blank header.
            text = just(
                dateFormatterFactory.createDateFormatter(LocalizedDateTimeFormat.ShortDate).formatNullableDate(
                    date = date
                ).orEmpty().uppercase()
            )
        }
    }

    override fun createSectionViewModel(
        header: ListItemViewModel,
        items: List<ListItemViewModel>
    ): SectionViewModel = SectionViewModelImpl(header, items)

    override fun createTransactionItemViewModels(
        playerTransactions: List<TransactionsResponse.PlayerTransaction>,
        leagueDatacrunchId: String,
        teamDetailsListener: TeamDetailsListener
    ): List<TeamPlayerItemViewModel> {
        return playerTransactions.map { playerTransaction ->
            val playerName = "${playerTransaction.playerName}, ${playerTransaction.localizedPosition[brand].uppercase()}"
            // Without an SEO id there is no image URL and no player identifier, so the row has no
            // tap action.
            val playerImageUrl = playerTransaction.playerSeoId?.let { genericGameStatusUseCase.getPlayerImageUrl(it) }
            val playerIdentifier = playerTransaction.playerSeoId?.let { playerSeoId ->
                PlayerIdentifier(
                    playerId = playerTransaction.playerId,
                    playerSeoId = playerSeoId,
                    competitorId = playerTransaction.competitorId,
                    leagueAbbreviation = configurationUseCase.currentConfiguration?.getLeagueByDatacrunchId(
                        leagueDatacrunchId
                    )?.abbreviation
                )
            }
            // Like the position, the type text is looked up for the current brand.
            TransactionItemViewModelImpl(
                id = playerTransaction.id,
                playerImageUrl = playerImageUrl,
                playerName = playerName,
                description = playerTransaction.localizedType[brand],
                playerIdentifier = playerIdentifier,
                teamDetailsListener = teamDetailsListener
            )
        }
    }
}
