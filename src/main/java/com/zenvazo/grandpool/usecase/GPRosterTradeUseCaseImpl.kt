/*
 * Turns the repository's pool stream into view data for one category's roster, showing which
 * performers can be offered for a roster trade. getCardViewData maps each DataState from
 * fetchPool: pending and error states pass through unchanged. For a data state, it looks up the
 * category by id and builds it with createCategoryViewData, which sends each performer to the team
 * or player builder. All of this mapping runs on GPDispatchers.Default.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.extensions.toPercent
import com.zenvazo.grandpool.model.Pool
import com.zenvazo.grandpool.model.performer.GPPerformer
import com.zenvazo.grandpool.model.performer.PlayerPerformer
import com.zenvazo.grandpool.model.performer.TeamPerformer
import com.zenvazo.grandpool.model.poolcategory.PoolCategory
import com.zenvazo.grandpool.model.poolcategory.TeamPoolCategory
import com.zenvazo.grandpool.repository.GPPoolerRepository
import com.zenvazo.grandpool.usecase.error.GPCategoryNotFoundException
import com.zenvazo.grandpool.usecase.viewdata.GPRosterTradeViewData
import com.zenvazo.grandpool.usecase.viewdata.GPRosterTradeViewData.GPRosterTradePerformerViewData
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single

@Single
internal class GPRosterTradeUseCaseImpl(
    private val poolerRepository: GPPoolerRepository,
    private val imageUseCase: GPImageUseCase,
    private val categorySponsorUseCase: GPCategorySponsorUseCase
) : GPRosterTradeUseCase {
    /**
     * If the loaded pool has no category whose id equals categoryId, this emits an error carrying
     * GPCategoryNotFoundException. performerId marks the performer that gets no trade button; for
     * example, performerId 7 sets showRosterTradeButton to false only for the performer with id 7.
     */
    override fun getCardViewData(categoryId: Int, performerId: Int): Flow<DataState<GPRosterTradeViewData, Throwable>> {
        return poolerRepository.fetchPool()
            .map<DataState<Pool, Throwable>, DataState<GPRosterTradeViewData, Throwable>> {
                when (it) {
                    is DataState.Pending -> DataState.pending()
                    is DataState.Error -> DataState.error(it.error)
                    is DataState.Data -> {
                        // firstOrNull takes the first match if category ids repeat, and a missing
                        // category falls through to the not-found error.
                        it.value.categories.firstOrNull { category ->
                            category.id == categoryId
                        }?.let { category ->
                            DataState.data(createCategoryViewData(category, it.value, performerId))
                        } ?: DataState.error(GPCategoryNotFoundException())
                    }
                }
            }.flowOn(GPDispatchers.Default)
    }

    /**
     * The title joins number and title, so number 3 and title Goalies give "3 - Goalies".
     * Performers of neither known type are dropped by mapNotNull, and isTeam depends on the
     * category's runtime type. The sponsor is looked up from the category number and passed as the
     * fourth, positional argument.
     */
    private fun createCategoryViewData(category: PoolCategory, pool: Pool, performerId: Int) =
        GPRosterTradeViewData(
            title = "${category.number} - ${category.title}",
            performers = category.performers.mapNotNull { performer ->
                toPerformerViewData(performer, pool, performerId)
            },
            isTeam = category is TeamPoolCategory,
            category.number.let { categorySponsorUseCase.getSponsor(it) }
        )

    /**
     * Returns null for any performer that is neither a TeamPerformer nor a PlayerPerformer, so the
     * caller's mapNotNull leaves it out.
     */
    private fun toPerformerViewData(performer: GPPerformer, pool: Pool, performerId: Int): GPRosterTradePerformerViewData? {
        return when (performer) {
            is TeamPerformer -> createTeamViewData(performer, pool, performerId)
            is PlayerPerformer -> createPlayerViewData(performer, pool, performerId)
            else -> null
        }
    }

    /**
     * A player shows its own draft-listing image plus its team's full image and uses the team name
     * as the short name; the injured flag drives the health indicator.
     */
    private fun createPlayerViewData(performer: PlayerPerformer, pool: Pool, performerId: Int) =
        GPRosterTradePerformerViewData(
            id = performer.id,
            imageUrl = imageUseCase.getPerformerImageUrl(pool, GPImageUseCase.ImageType.Performer.DRAFT_LISTING, performer.id),
            teamImageUrl = imageUseCase.getTeamImageUrl(pool, GPImageUseCase.ImageType.Team.TEAM_FULL, performer.team.id),
            firstText = performer.firstName,
            lastText = performer.lastName,
            teamShortName = performer.team.name,
            popularity = performer.popularity.toPercent(),
            healthIndicator = performer.injured,
            showRosterTradeButton = performer.id != performerId,
        )

    /**
     * A team fills the same view data shape: name and city become the two text lines, the
     * team-only fields stay null, and the health indicator is always false.
     */
    private fun createTeamViewData(performer: TeamPerformer, pool: Pool, performerId: Int) =
        GPRosterTradePerformerViewData(
            id = performer.id,
            imageUrl = imageUseCase.getTeamImageUrl(pool, GPImageUseCase.ImageType.Team.TEAM_FULL, performer.id),
            teamImageUrl = null,
            firstText = performer.name,
            lastText = performer.city,
            teamShortName = null,
            popularity = performer.popularity.toPercent(),
            healthIndicator = false,
            showRosterTradeButton = performer.id != performerId
        )
}
