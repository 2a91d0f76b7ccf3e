/*
 * States of a linking status check: pending, success holding the linked BDU list, or error with
 * title, description and code.
 */
package com.evtara.media.sdk.usecase.account

import com.evtara.media.sdk.model.usermanagement.LinkedBDU
import com.evtara.media.sdk.model.usermanagement.isAccountLinked
import com.evtara.media.sdk.model.usermanagement.isLinkExpired

public sealed interface UMAccountLinkingStatusData {
    public data object Pending : UMAccountLinkingStatusData

    /**
     * Both flags are computed from response when they are not passed, but a caller can override
     * them.
     */
    public data class Success(
        public val response: List<LinkedBDU>,
        public val isAccountLinked: Boolean = isAccountLinked(response),
        public val shouldRefreshToken: Boolean = isLinkExpired(response)
    ) : UMAccountLinkingStatusData

    public data class Error(val title: String, val description: String, val code: String) : UMAccountLinkingStatusData
}
