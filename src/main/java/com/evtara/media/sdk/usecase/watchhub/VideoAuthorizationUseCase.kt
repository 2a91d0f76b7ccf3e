/*
 * Checks whether a token may play a video, given either the video's view data or its raw
 * authentication flag and resource codes.
 */
package com.evtara.media.sdk.usecase.watchhub

import com.evtara.media.sdk.usecase.viewdata.VideoViewData
import com.evtara.media.um.model.Token

interface VideoAuthorizationUseCase {
    fun hasVideoAuthorization(video: VideoViewData, token: Token): Boolean
    fun hasVideoAuthorization(isVideoAuthenticationRequired: Boolean, videoResourceCodes: List<String>, token: Token): Boolean
}
