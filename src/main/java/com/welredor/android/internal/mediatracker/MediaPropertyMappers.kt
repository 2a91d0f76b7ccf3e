/*
 * Converts video and ad property objects into nested EventProperties. Each result is wrapped under
 * one top-level key, "video" or "ad", so the two kinds of media data stay in separate sections of
 * an event payload.
 */
package com.welredor.android.internal.mediatracker

import com.welredor.android.AdTracker
import com.welredor.android.EventProperties
import com.welredor.android.MediaTracker

/**
 * Subtitle state is grouped into its own nested object rather than flattened. runtimeSec is sent
 * under the key "runtime".
 */
internal fun MediaTracker.VideoProperties.toEventProperties(): EventProperties =
    EventProperties.from(
        "video" to EventProperties.from(
            "title" to title,
            "genre" to genre,
            "content_type" to contentType,
            "age_rating" to ageRating,
            "runtime" to runtimeSec,
            "country" to country,
            "original_language" to originalLanguage,
            "audio_language" to audioLanguage,
            "subtitles" to EventProperties.from(
                "enabled" to areSubtitlesEnabled,
                "language" to subtitlesLanguage,
            ),
            "season_number" to seasonNumber,
            "episode_number" to episodeNumber,
            "consecutive_episodes" to consecutiveEpisodes,
            "iab_categories" to iabCategories,
        )
    )

internal fun AdTracker.AdProperties.toEventProperties(): EventProperties =
    EventProperties.from(
        "ad" to EventProperties.from(
            "title" to title,
            "duration" to durationInSeconds,
            "muted" to isMuted,
            "campaign_id" to campaignId,
            "creative_id" to creativeId,
        )
    )
