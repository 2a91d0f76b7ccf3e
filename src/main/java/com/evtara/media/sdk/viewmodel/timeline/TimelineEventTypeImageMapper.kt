/*
 * Maps each timeline event type to the local image shown next to a play, with goals and own goals
 * sharing the soccer goal image and unknown events falling back to a white background.
 */
package com.evtara.media.sdk.viewmodel.timeline

import com.evtara.media.sdk.model.nextgensports.response.NextGenEventTimelineResponse
import com.evtara.media.sdk.resource.ZenvaZoImageResources

fun mapEventTypeToImage(eventType: NextGenEventTimelineResponse.TimelinePlay.EventType): ZenvaZoImageResources = when (eventType) {
    NextGenEventTimelineResponse.TimelinePlay.EventType.GOAL -> ZenvaZoImageResources.SHOTS_CHART_SOCCER_GOAL
    NextGenEventTimelineResponse.TimelinePlay.EventType.SUBSTITUTION -> ZenvaZoImageResources.SUBSTITUTION_ARROWS
    NextGenEventTimelineResponse.TimelinePlay.EventType.YELLOW_CARD -> ZenvaZoImageResources.YELLOW_CARD
    NextGenEventTimelineResponse.TimelinePlay.EventType.RED_CARD -> ZenvaZoImageResources.RED_CARD
    NextGenEventTimelineResponse.TimelinePlay.EventType.OWN_GOAL -> ZenvaZoImageResources.SHOTS_CHART_SOCCER_GOAL
    // With no else branch, any new EventType value must get a mapping here before this compiles.
    NextGenEventTimelineResponse.TimelinePlay.EventType.UNKNOWN -> ZenvaZoImageResources.WHITE_BACKGROUND
}
