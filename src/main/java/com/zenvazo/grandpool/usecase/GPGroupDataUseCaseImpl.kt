/*
 * Builds the view data for one group screen from four sources: the pool, the current pooler, the
 * group and that pooler's group invitations. combineData joins their data states and passes the
 * four values to buildGroupViewData, which works out membership status, the rank label, rank
 * change and the nearest pool period. The same refreshCache flag goes to every fetch, so one
 * caller choice controls caching for all four sources.
 */
package com.zenvazo.grandpool.usecase

import com.zenvazo.grandpool.coroutines.GPDispatchers
import com.zenvazo.grandpool.date.DateProviderImpl
import com.zenvazo.grandpool.localization.GPKWordTranslation
import com.zenvazo.grandpool.model.GPGroupInvitation
import com.zenvazo.grandpool.model.Pool
import com.zenvazo.grandpool.model.Pooler
import com.zenvazo.grandpool.model.getNearestPeriod
import com.zenvazo.grandpool.model.group.GPGroup
import com.zenvazo.grandpool.repository.GPGroupsRepository
import com.zenvazo.grandpool.repository.GPPoolerRepository
import com.zenvazo.grandpool.usecase.viewdata.ChangingRankViewData
import com.zenvazo.grandpool.usecase.viewdata.GPGroupStatus
import com.zenvazo.grandpool.usecase.viewdata.GPGroupViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.dralanor.trikot.datasources.flow.extensions.flatMapLatestDataState
import com.dralanor.trikot.kword.I18N
import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import org.koin.core.annotation.Single

@Single
@Instrumented
class GPGroupDataUseCaseImpl(
    private val i18n: I18N,
    private val tokenPoolerUseCase: GPTokenPoolerUseCase,
    private val poolerRepository: GPPoolerRepository,
    private val groupsRepository: GPGroupsRepository
) : GPGroupDataUseCase {

    private companion object {
        /**
         * Appended after every rank label, the placeholder included, so a missing rank reads "- /
         * ".
         */
        private const val POSITION_SEPARATOR = " / "
    }

    /**
     * flowOn runs the combining and view-data building on GPDispatchers.default; getTokenPooler is
     * requested here and again inside fetchPoolerInvitations.
     */
    override fun getGroupData(groupId: Int, refreshCache: Boolean): Flow<DataState<GPGroupViewData, Throwable>> =
        combineData(
            poolerRepository.fetchPool(refreshCache),
            tokenPoolerUseCase.getTokenPooler(refreshCache),
            fetchGroup(groupId, refreshCache),
            fetchPoolerInvitations(refreshCache)
        ) { pool, pooler, group, groupInvitations ->
            buildGroupViewData(pool, pooler, group, groupInvitations)
        }.flowOn(GPDispatchers.default)

    private fun fetchGroup(groupId: Int, refreshCache: Boolean): Flow<DataState<GPGroup, Throwable>> =
        groupsRepository.fetchGroup(groupId, refreshCache)

    /**
     * Invitations need the pooler id, so this chains on the token pooler and switches to the
     * latest pooler's invitations.
     */
    private fun fetchPoolerInvitations(refreshCache: Boolean): Flow<DataState<List<GPGroupInvitation>, Throwable>> =
        tokenPoolerUseCase.getTokenPooler(refreshCache).flatMapLatestDataState { pooler ->
            groupsRepository.fetchPoolerGroupInvitations(pooler.id, refreshCache)
        }

    private fun buildGroupViewData(
        pool: Pool,
        pooler: Pooler,
        group: GPGroup,
        groupInvitations: List<GPGroupInvitation>
    ): GPGroupViewData {
        // Membership is matched by id in group.poolers; members carry whether the group is private
        // and whether they are its admin, non-members whether it is private and whether any
        // invitation points at this group.
        val status = if (group.poolers.any { it.id == pooler.id }) {
            GPGroupStatus.Member(!group.isPublic, group.admin.id == pooler.id)
        } else {
            GPGroupStatus.NotMember(!group.isPublic, groupInvitations.any { it.group.id == group.id })
        }

        // Prefers nbPoolers and falls back to the loaded list, e.g. a null nbPoolers with 12
        // loaded poolers gives 12.
        val nbGroupMembers = group.nbPoolers ?: group.poolers.size

        // The icon is the first character of the trimmed name, uppercased ("  alpha" gives "A", a
        // blank name ""); a non-member gets rank change 0, and a pool with no nearest period gives
        // period 0.
        return GPGroupViewData(
            icon = group.name.trim().firstOrNull()?.toString()?.uppercase() ?: "",
            status = status,
            name = group.name.trim().uppercase(),
            groupMembersCount = nbGroupMembers,
            ranking = formatRank(group.poolers.firstOrNull { poolerFound -> poolerFound.id == pooler.id }),
            membersLabel = "$nbGroupMembers",
            changingRank = ChangingRankViewData(group.poolers.firstOrNull { poolerFound -> poolerFound.id == pooler.id }?.standing?.rankChange ?: 0),
            poolPeriod = pool.getNearestPeriod(DateProviderImpl())?.number ?: 0
        )
    }

    /**
     * A null pooler (not a member), a missing standing or a rank of 0 all give "- / "; a rank of 3
     * gives the ordinal translation of 3 followed by " / ".
     */
    private fun formatRank(pooler: Pooler?): String {
        val poolerRank = pooler?.standing?.rank
        val rankLabel = if (poolerRank != null && poolerRank != 0) i18n.t(GPKWordTranslation.ORDINAL_POSITION, poolerRank) else "-"
        return rankLabel + POSITION_SEPARATOR
    }
}
