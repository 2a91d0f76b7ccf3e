/*
 * Turns a pooler's aggregated roster into the view data for a roster screen, either for the
 * signed-in user or for a given pooler id. Both public entry points get a pooler flow from the
 * repository and pass it to the aggregator use case. They then map each data value into a
 * GPRosterViewData built from the roster entries and the pool's period information. The signed-in
 * path follows the token flow and switches to the latest token, emitting an authentication error
 * when there is no token value. Both chains run on the default dispatcher.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.date.DateProvider
import com.zenvazo.grandpool.date.DateProviderImpl
import com.zenvazo.grandpool.extensions.orDefault
import com.zenvazo.grandpool.model.GPToken
import com.zenvazo.grandpool.model.Pool
import com.zenvazo.grandpool.model.getCurrentPeriod
import com.zenvazo.grandpool.model.getNearestPeriod
import com.zenvazo.grandpool.model.getNextPeriodDateTime
import com.zenvazo.grandpool.model.performer.GPPerformer
import com.zenvazo.grandpool.model.performer.PlayerPerformer
import com.zenvazo.grandpool.model.performer.TeamPerformer
import com.zenvazo.grandpool.repository.GPPoolerRepository
import com.zenvazo.grandpool.repository.GPTokenRepository
import com.zenvazo.grandpool.resource.GPImageResource
import com.zenvazo.grandpool.usecase.error.UserNotAuthenticatedException
import com.zenvazo.grandpool.usecase.viewdata.GPCategoryViewData
import com.zenvazo.grandpool.usecase.viewdata.GPPoolerAggregation
import com.zenvazo.grandpool.usecase.viewdata.GPRosterViewData
import com.zenvazo.grandpool.usecase.viewdata.PerformerViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import org.koin.core.annotation.Single

@Instrumented
@Single
internal class GPPoolerRosterUseCaseImpl(
    private val tokenRepository: GPTokenRepository,
    private val poolerRepository: GPPoolerRepository,
    private val imageUseCase: GPImageUseCase,
    private val aggregatorUseCase: GPPoolerAggregatorUseCase
) : GPPoolerRosterUseCase {

    companion object

    /**
     * Shared by the three period lookups in toRosterViewData; it is created here rather than
     * passed in through the constructor.
     */
    private val dateProvider: DateProvider = DateProviderImpl()

    /**
     * Entries keep roster order, but mapNotNull drops any performer that is neither a player nor a
     * team, so the result can be shorter than the roster. The identifier adds the roster index, so
     * category 4, performer 17 at index 2 gives "4-17-2", and it stays unique if the same
     * performer appears twice in one category.
     */
    private fun GPPoolerAggregation.buildViewData(pool: Pool): List<GPCategoryViewData> = roster.withIndex().mapNotNull { (index, performer) ->
        val category = performer.category
        val itemIdentifier = "${category.id}-${performer.performer.id}-$index"

        when (val poolerPerformer = performer.performer) {
            is PlayerPerformer -> poolerPerformer.createPlayerViewData(performer, pool, itemIdentifier)
            is TeamPerformer -> poolerPerformer.createTeamViewData(performer, pool, itemIdentifier)
            else -> null
        }
    }

    /**
     * HOT shows the fire icon, COLD the ice icon, and NONE shows no icon.
     */
    private fun GPPerformer.Distinction.toImageResource(): GPImageResource? = when (this) {
        GPPerformer.Distinction.HOT -> GPImageResource.FIRE
        GPPerformer.Distinction.COLD -> GPImageResource.ICE
        GPPerformer.Distinction.NONE -> null
    }

    /**
     * currentPeriod falls back to 0 when the pool has no nearest period, and
     * hasCurrentOngoingPeriod is true only when a current period is found.
     */
    private fun GPPoolerAggregation.toRosterViewData() = GPRosterViewData(
        items = buildViewData(pool),
        currentPeriod = pool.getNearestPeriod(dateProvider)?.number ?: 0,
        hasCurrentOngoingPeriod = pool.getCurrentPeriod(dateProvider) != null,
        nextPeriodDateTime = pool.getNextPeriodDateTime(dateProvider)
    )

    /**
     * Null, zero and negative values all become a placeholder: "- -" for an exchanged entry and
     * "-" otherwise. For example, 12 gives "12" and 0 gives "-" when not exchanged.
     */
    private fun Int?.formatPoints(exchanged: Boolean): String =
        this?.takeIf { it > 0 }?.toString()
            .orDefault(if (exchanged) "- -" else "-")

    /**
     * For an exchanged entry the category number and name are null, so only entries that are not
     * exchanged show their category. The injured stroke follows the player's own flag.
     */
    private fun PlayerPerformer.createPlayerViewData(
        mergedPerformer: GPPoolerAggregation.GPMergedPerformer,
        pool: Pool,
        identifier: String
    ) = GPCategoryViewData(
        categoryNumber = mergedPerformer.category.number?.takeIf { mergedPerformer.exchanged.not() }?.toString(),
        categoryName = mergedPerformer.category.title?.takeIf { mergedPerformer.exchanged.not() }?.toString(),
        performer = PerformerViewData(
            performerId = id,
            categoryId = mergedPerformer.category.id,
            identifier = identifier,
            performerImageUrl = imageUseCase.getPerformerImageUrl(pool, GPImageUseCase.ImageType.Performer.DRAFT_LISTING, id),
            teamImageUrl = imageUseCase.getTeamImageUrl(pool, GPImageUseCase.ImageType.Team.TEAM_FULL, team.id),
            firstNameText = firstName,
            lastNameText = lastName,
            teamNameText = team.name,
            lastPeriodText = mergedPerformer.changePoints.formatPoints(mergedPerformer.exchanged),
            currentPeriodText = mergedPerformer.periodPoints.formatPoints(mergedPerformer.exchanged),
            totalText = mergedPerformer.totalPoints.formatPoints(mergedPerformer.exchanged),
            distinctionImageResource = distinction.toImageResource(),
            showInjuredStroke = injured,
            showExchangeIcon = mergedPerformer.exchanged,
            distinction = distinction
        )
    )

    // Teams reuse the performer layout: the team logo takes the performer image slot, name and city the name lines.
    private fun TeamPerformer.createTeamViewData(
        mergedPerformer: GPPoolerAggregation.GPMergedPerformer,
        pool: Pool,
        identifier: String
    ) = GPCategoryViewData(
        categoryNumber = mergedPerformer.category.number?.takeIf { mergedPerformer.exchanged.not() }?.toString(),
        categoryName = mergedPerformer.category.title?.takeIf { mergedPerformer.exchanged.not() }?.toString(),
        performer = PerformerViewData(
            performerId = id,
            categoryId = mergedPerformer.category.id,
            identifier = identifier,
            performerImageUrl = imageUseCase.getTeamImageUrl(pool, GPImageUseCase.ImageType.Team.TEAM_FULL, id),
            teamImageUrl = null,
            firstNameText = name,
            lastNameText = city,
            teamNameText = null,
            lastPeriodText = mergedPerformer.changePoints.formatPoints(mergedPerformer.exchanged),
            currentPeriodText = mergedPerformer.periodPoints.formatPoints(mergedPerformer.exchanged),
            totalText = mergedPerformer.totalPoints.formatPoints(mergedPerformer.exchanged),
            distinctionImageResource = distinction.toImageResource(),
            showInjuredStroke = false,
            showExchangeIcon = mergedPerformer.exchanged,
            distinction = distinction
        )
    )

    /**
     * Each read of this property builds a new flow chain. flatMapLatest cancels the pooler fetch
     * for the old token when the token changes. Any token that is not a GPToken.Value emits a
     * single error state and never reaches the repository.
     */
    override val myRosterData: Flow<DataState<GPRosterViewData, Throwable>> get() = tokenRepository.token
        .flatMapLatest { token ->
            if (token !is GPToken.Value) flowOf(DataState.error(UserNotAuthenticatedException()))
            else {
                // The token's accountId is used as the user id for the pooler lookup.
                val poolerFlow = poolerRepository.fetchPoolerByUserId(token.accountId)
                aggregatorUseCase.aggregateRoster(poolerFlow).mapValue { it.toRosterViewData() }
            }
        }
        .flowOn(GPDispatchers.Default)

    /**
     * Unlike myRosterData, this path does no token check and fetches the pooler straight from its
     * id.
     */
    override fun getPoolerRosterData(poolerId: Int): Flow<DataState<GPRosterViewData, Throwable>> {
        val poolerFlow = poolerRepository.fetchPoolerById(poolerId)

        return aggregatorUseCase.aggregateRoster(poolerFlow)
            .mapValue { it.toRosterViewData() }
            .flowOn(GPDispatchers.Default)
    }
}
