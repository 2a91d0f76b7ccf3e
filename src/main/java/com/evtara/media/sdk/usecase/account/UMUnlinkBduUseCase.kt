/*
 * Unlinks the current provider; refreshToken defaults to true, and account linking passes false.
 */
package com.evtara.media.sdk.usecase.account

import com.dralanor.trikot.datasources.DataState

interface UMUnlinkBduUseCase {
    suspend fun unlinkBdu(refreshToken: Boolean = true): DataState<Unit, Throwable>
}
