/*
 * Turns the current pooler's aggregated roster into hot and cold performer lists, plus the nearest
 * period number. The token pooler feeds the aggregator. Each aggregated value then goes through
 * buildPerformers, which filters by distinction, sorts by period points and converts each entry
 * into a PerformerViewData, using the image use case for URLs.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.date.DateProviderImpl
import com.zenvazo.grandpool.model.Pool
import com.zenvazo.grandpool.model.getNearestPeriod
import com.zenvazo.grandpool.model.performer.GPPerformer
import com.zenvazo.grandpool.model.performer.PlayerPerformer
import com.zenvazo.grandpool.model.performer.TeamPerformer
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.viewdata.GPPoolerAggregation
import com.zenvazo.grandpool.usecase.viewdata.PerformerViewData
import com.zenvazo.grandpool.usecase.viewdata.PerformersViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.annotation.Single

@Single
@Instrumented
internal class GPPoolerPerformerUseCaseImpl(
    private val tokenPoolerUseCase: GPTokenPoolerUseCase,
    private val imageUseCase: GPImageUseCase,
    poolerAggregatorUseCase: GPPoolerAggregatorUseCase
) : GPPoolerPerformerUseCase {

    private val aggregatorUseCase = poolerAggregatorUseCase

    /**
     * This is a getter, so every read builds a new flow chain from a fresh getTokenPooler() call.
     * The mapping runs on the default dispatcher.
     */
    override val performersData: Flow<DataState<PerformersViewData, Throwable>>
        get() = aggregatorUseCase
            .aggregateRoster(tokenPoolerUseCase.getTokenPooler())
            .mapValue { it.toPerformersViewData() }
            .flowOn(GPDispatchers.default)

    /**
     * Exchanged roster entries are dropped before both lists are built. The period number falls
     * back to 0 when getNearestPeriod returns null, and a new DateProviderImpl is created on each
     * mapping.
     */
    private fun GPPoolerAggregation.toPerformersViewData(): PerformersViewData = PerformersViewData(
        buildPerformers(
            performers = roster.filter { !it.exchanged },
            pool = pool,
            distinction = GPPerformer.Distinction.HOT
        ),
        buildPerformers(
            performers = roster.filter { !it.exchanged },
            pool = pool,
            distinction = GPPerformer.Distinction.COLD
        ),
        pool.getNearestPeriod(DateProviderImpl())?.number ?: 0
    )

    /**
     * Entries whose performer is neither a PlayerPerformer nor a TeamPerformer are removed by
     * mapNotNull, so the result can be shorter than the filtered input.
     */
    private fun buildPerformers(
        performers: List<GPPoolerAggregation.GPMergedPerformer>,
        pool: Pool,
        distinction: GPPerformer.Distinction
    ): List<PerformerViewData> = performers
        .filter { it.performer.distinction == distinction }
        .sortedWith(pointsComparator(distinction == GPPerformer.Distinction.HOT))
        .mapNotNull { it.performer.toPerformerViewData(pool, it) }

    /**
     * HOT lists put the highest period points first and COLD lists the lowest first. For example,
     * points 3, 10, 7 become 10, 7, 3 for HOT and 3, 7, 10 for COLD. compareBy orders null
     * periodPoints before any number, so reversing puts them last.
     */
    private fun pointsComparator(descending: Boolean) = compareBy<GPPoolerAggregation.GPMergedPerformer> {
        it.periodPoints
    }.run {
        if (descending) this.reversed() else this
    }

    private fun GPPerformer.toPerformerViewData(
        pool: Pool,
        mergedPerformer: GPPoolerAggregation.GPMergedPerformer
    ): PerformerViewData? = when (this) {
        is PlayerPerformer -> playerToViewData(this, pool, mergedPerformer)
        is TeamPerformer -> teamToViewData(this, pool, mergedPerformer)
        else -> null
    }

    private fun playerToViewData(
        player: PlayerPerformer,
        pool: Pool,
        mergedPerformer: GPPoolerAggregation.GPMergedPerformer
    ) = PerformerViewData(
        performerId = player.id,
        categoryId = mergedPerformer.category.id,
        identifier = player.id.toString(),
        performerImageUrl = imageUseCase.getPerformerImageUrl(
            pool, GPImageUseCase.ImageType.Performer.DRAFT_LISTING, player.id
        ),
        teamImageUrl = imageUseCase.getTeamImageUrl(pool, GPImageUseCase.ImageType.Team.TEAM_FULL, player.team.id),
        firstNameText = player.firstName,
        lastNameText = player.lastName,
        teamNameText = player.team.name,
        lastPeriodText = mergedPerformer.changePoints?.positivePointsString(),
        currentPeriodText = mergedPerformer.periodPoints?.positivePointsString(),
        totalText = mergedPerformer.totalPoints?.positivePointsString(),
        distinctionImageResource = player.distinction.toImage(),
        showInjuredStroke = player.injured,
        distinction = player.distinction
    )

    /**
     * Teams reuse the player layout. The name goes in the first-name slot and the city in the
     * last-name slot. Team image and team name are null because the performer is the team itself,
     * and the injured stroke is never shown.
     */
    private fun teamToViewData(
        team: TeamPerformer,
        pool: Pool,
        mergedPerformer: GPPoolerAggregation.GPMergedPerformer
    ) = PerformerViewData(
        performerId = team.id,
        categoryId = mergedPerformer.category.id,
        identifier = team.id.toString(),
        performerImageUrl = imageUseCase.getTeamImageUrl(pool, GPImageUseCase.ImageType.Team.TEAM_FULL, team.id),
        teamImageUrl = null,
        firstNameText = team.name,
        lastNameText = team.city,
        teamNameText = null,
        lastPeriodText = mergedPerformer.changePoints?.positivePointsString(),
        currentPeriodText = mergedPerformer.periodPoints?.positivePointsString(),
        totalText = mergedPerformer.totalPoints?.positivePointsString(),
        distinctionImageResource = team.distinction.toImage(),
        showInjuredStroke = false,
        distinction = team.distinction
    )

    /**
     * NONE maps to no icon, so distinctionImageResource is null for such performers.
     */
    private fun GPPerformer.Distinction.toImage(): GPImageResource? = when (this) {
        GPPerformer.Distinction.COLD -> GPImageResource.ICE
        GPPerformer.Distinction.HOT -> GPImageResource.FIRE
        GPPerformer.Distinction.NONE -> null
    }

    /**
     * Zero or negative points become null instead of text, so the view can leave them out. For
     * example, 5 gives "5" while 0 or -2 give null.
     */
    private fun Int.positivePointsString(): String? = if (this <= 0) null else toString()
}
