/*
 * Fixed set of image keys the feed hands to the Pilot components through PilotImageResource,
 * covering placeholders, media badges, errors, navigation and bookmark states.
 */
package com.evtara.media.feed.resource

import com.dralanor.pilot.components.PilotImageResource
import com.newrelic.agent.android.instrumentation.Instrumented

// PilotImageResource.name is implemented by the enum's own name
@Instrumented
public enum class FeedImageResource : PilotImageResource {
    ARTICLE_IMAGE_PLACEHOLDER,
    ARTICLE_IMAGE_PLACEHOLDER_SMALL,
    PLAY_ICON,
    LOCK_ICON,
    AUDIO_ICON,
    LIVE_ICON,
    FEED_ERROR_ICON,
    RIGHT_CHEVRON,
    BOOKMARK_ICON,
    BOOKMARK_FILLED_ICON,
}
