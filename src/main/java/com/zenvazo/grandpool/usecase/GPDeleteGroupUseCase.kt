/*
 * Deletes a group by id, returning its outcome as a DataState.
 */
package com.zenvazo.grandpool.usecase

import com.dralanor.trikot.datasources.DataState

interface GPDeleteGroupUseCase {
    suspend fun deleteGroup(groupId: Int): DataState<Unit, Throwable>
}
