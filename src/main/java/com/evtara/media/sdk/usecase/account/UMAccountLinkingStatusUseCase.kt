package com.evtara.media.sdk.usecase.account

import com.evtara.media.um.model.Token
import kotlinx.coroutines.flow.Flow

/**
 * Use case handling the validation of the Linking status and returning the Linked status response
 */
public interface UMAccountLinkingStatusUseCase {
    /**
     * Every emitted value is Pending, Success or Error, since the type is sealed.
     */
    public fun checkLinkingStatus(token: Token.Value): Flow<UMAccountLinkingStatusData>
}
