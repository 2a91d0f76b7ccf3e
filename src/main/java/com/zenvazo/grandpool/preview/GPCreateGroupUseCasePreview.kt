/*
 * Answers every create-group request with a pending DataState and ignores name and isPublic, so no
 * group is created and no data or error is ever returned.
 */
package com.zenvazo.grandpool.preview

import com.zenvazo.grandpool.model.group.GPGroup
import com.zenvazo.grandpool.usecase.GPCreateGroupUseCase
import com.dralanor.trikot.datasources.DataState

class GPCreateGroupUseCasePreview : GPCreateGroupUseCase {
    override suspend fun createGroup(name: String, isPublic: Boolean): DataState<GPGroup, Throwable> {
        return DataState.pending()
    }
}
