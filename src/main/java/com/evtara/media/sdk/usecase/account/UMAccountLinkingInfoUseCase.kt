package com.evtara.media.sdk.usecase.account

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

/**
 * Use case providing the type of the user account.
 */
public interface UMAccountLinkingInfoUseCase {
    /**
     * Failures come as the DataState error, typed as Throwable.
     */
    public val accountType: Flow<DataState<AccountType, Throwable>>
}
