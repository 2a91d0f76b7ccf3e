/*
 * A GPCreateGroupUseCase that ignores the name and visibility arguments and always answers with a
 * pending DataState, so no group is produced.
 */
package com.zenvazo.grandpool.usecase.mock

import com.zenvazo.grandpool.model.group.GPGroup
import com.zenvazo.grandpool.usecase.GPCreateGroupUseCase
import com.dralanor.trikot.datasources.DataState

class GPCreateGroupUseCaseMock : GPCreateGroupUseCase {
    override suspend fun createGroup(name: String, isPublic: Boolean): DataState<GPGroup, Throwable> {
        return DataState.pending()
    }
}
