package com.zenvazo.grandpool.usecase

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.zenvazo.grandpool.repository.GPInjuriesRepository
import com.zenvazo.grandpool.repository.GPPoolerRepository
import kotlinx.coroutines.flow.Flow

/**
 * The injury report joined to the pool's players; an injured player the pool lacks is left out.
 */
class GPInjuriesUseCaseImpl(
    private val poolerRepository: GPPoolerRepository,
    private val injuriesRepository: GPInjuriesRepository,
    private val imageUseCase: GPImageUseCase,
) : GPInjuriesUseCase {
    override fun getInjuredPlayersData(): Flow<DataState<List<GPInjuryViewData>, Throwable>> =
        combineData(poolerRepository.fetchPool(), injuriesRepository.fetchInjuredPlayers()) { pool, injuries ->
            injuries.mapNotNull { injury ->
                pool.playerPerformers.firstOrNull { it.id == injury.performerId }?.let { performer ->
                    GPInjuryViewData(
                        performerId = performer.id,
                        imageUrl = imageUseCase.getPerformerImageUrl(
                            pool, GPImageUseCase.ImageType.Performer.PERFORMER_DETAILS, performer.id
                        ),
                        additionalImageUrl = imageUseCase.getTeamImageUrl(
                            pool, GPImageUseCase.ImageType.Team.TEAM_CUT, performer.team.id
                        ),
                        date = "",
                        name = "${performer.firstName} ${performer.lastName}",
                        description = injury.description.orEmpty(),
                        status = injury.status.orEmpty(),
                    )
                }
            }
        }
}
