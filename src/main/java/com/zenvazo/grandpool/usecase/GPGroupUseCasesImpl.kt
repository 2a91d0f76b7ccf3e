package com.zenvazo.grandpool.usecase

import com.dralanor.trikot.datasources.DataState
import com.zenvazo.grandpool.model.GPGroupCreation
import com.zenvazo.grandpool.model.GPRequestGroupInvitation
import com.zenvazo.grandpool.model.group.GPGroup
import com.zenvazo.grandpool.repository.GPGroupsRepository
import com.zenvazo.grandpool.repository.GPPoolerRepository
import com.zenvazo.grandpool.repository.GPTokenRepository

/**
 * Creates a group whose admin is the signed-in user's pooler.
 */
class GPCreateGroupUseCaseImpl(
    private val groupsRepository: GPGroupsRepository,
    tokenRepository: GPTokenRepository,
    poolerRepository: GPPoolerRepository,
) : GPCreateGroupUseCase {
    private val tokenPoolerUseCase = GPTokenPoolerUseCaseImpl(tokenRepository, poolerRepository)

    override suspend fun createGroup(name: String, isPublic: Boolean): DataState<GPGroup, Throwable> =
        tokenPoolerUseCase.withTokenPooler { pooler ->
            groupsRepository.createGroup(GPGroupCreation(adminId = pooler.id, name = name, publicMode = isPublic))
        }
}

class GPDeleteGroupUseCaseImpl(
    private val tokenPoolerUseCase: GPTokenPoolerUseCase,
    private val groupsRepository: GPGroupsRepository,
) : GPDeleteGroupUseCase {
    override suspend fun deleteGroup(groupId: Int): DataState<Unit, Throwable> =
        tokenPoolerUseCase.withTokenPooler { pooler -> groupsRepository.deleteGroup(groupId, pooler.id) }
}

class GPRequestToJoinGroupUseCaseImpl(
    private val tokenPoolerUseCase: GPTokenPoolerUseCase,
    private val groupsRepository: GPGroupsRepository,
) : GPRequestToJoinGroupUseCase {
    override suspend fun requestToJoinGroup(groupId: Int): DataState<Unit, Throwable> =
        tokenPoolerUseCase.withTokenPooler { pooler ->
            groupsRepository.requestToJoinGroup(GPRequestGroupInvitation(groupId = groupId, poolerId = pooler.id))
        }
}

/**
 * An invitation of the pooler to the group, sent as the group's invitation for him (the admin's
 * request, where a pooler asking to join sends his own).
 */
class GPInviteToJoinGroupUseCaseImpl(
    private val repository: GPGroupsRepository,
) : GPInviteToJoinGroupUseCase {
    override suspend fun invite(poolerId: Int, groupId: Int): DataState<Unit, Throwable> =
        repository.requestToJoinGroup(GPRequestGroupInvitation(groupId = groupId, poolerId = poolerId))
}

/**
 * Leaving a group is the signed-in pooler's removal from it.
 */
class GPLeaveGroupUseCaseImpl(
    private val tokenPoolerUseCase: GPTokenPoolerUseCase,
    private val removePoolerFromGroupUseCase: GPRemovePoolerFromGroupUseCase,
) : GPLeaveGroupUseCase {
    override suspend fun leaveGroup(groupId: Int): DataState<Unit, Throwable> =
        tokenPoolerUseCase.withTokenPooler { pooler -> removePoolerFromGroupUseCase.removePoolerFromGroup(pooler.id, groupId) }
}
