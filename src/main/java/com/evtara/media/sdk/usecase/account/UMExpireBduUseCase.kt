/*
 * Expires a provider link, reporting Unit on success or the failure as a Throwable.
 */
package com.evtara.media.sdk.usecase.account

import com.dralanor.trikot.datasources.DataState

interface UMExpireBduUseCase {
    suspend fun expireBdu(): DataState<Unit, Throwable>
}
