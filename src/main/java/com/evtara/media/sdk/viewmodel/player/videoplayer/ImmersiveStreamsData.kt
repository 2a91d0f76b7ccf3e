/*
 * Groups the immersive streams, league and event id handed to the video player.
 */
package com.evtara.media.sdk.viewmodel.player.videoplayer

import com.evtara.media.sdk.model.configuration.sports.TeamEntity
import com.evtara.media.sdk.model.domain.LiveStream

data class ImmersiveStreamsData(
    val multiViewStream: LiveStream?,
    val timeSliceStream: LiveStream?,
    val league: TeamEntity.League?,
    val eventId: String?
) {

    /**
     * Needs at least one stream plus a league; eventId is never checked, so null passes.
     */
    fun isValid() = (multiViewStream != null || timeSliceStream != null) && league != null
}
