/*
 * Decides whether a token allows playing a video. The view data overload only unpacks the required
 * flag and resource codes and hands them to the second overload, which makes the decision.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.um.model.Token
import com.evtara.media.um.model.containsAtLeastOneEntitlement
import org.koin.core.annotation.Single

@Single
class VideoAuthorizationUseCaseImpl : VideoAuthorizationUseCase {
    override fun hasVideoAuthorization(video: VideoViewData, token: Token): Boolean {
        return hasVideoAuthorization(
            isVideoAuthenticationRequired = video.isAuthenticationRequired,
            videoResourceCodes = video.resourceCodes,
            token = token
        )
    }

    /**
     * A video that needs no authentication passes for any token, even NotSet. Otherwise NotSet
     * fails, and a token value is decided by containsAtLeastOneEntitlement on its access info and
     * the video's resource codes.
     */
    override fun hasVideoAuthorization(isVideoAuthenticationRequired: Boolean, videoResourceCodes: List<String>, token: Token): Boolean {
        return if (isVideoAuthenticationRequired) {
            when (token) {
                is Token.Value -> containsAtLeastOneEntitlement(token.accessTokenInfo, videoResourceCodes)
                Token.NotSet -> false
            }
        } else {
            true
        }
    }
}
