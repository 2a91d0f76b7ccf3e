/*
 * Turns content metadata into the flat string maps sent to Braze: event properties describing the
 * content being played, and user attributes keyed by the playback milestones reached. Both
 * builders first derive the same display title, and most keys are added only when their source
 * value is present.
 */
package ca.zenvazo.jasper.analytics.braze

import ca.zenvazo.jasper.player.models.JasperContentMetadata
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestone
import ca.zenvazo.jasper.telemetry.dispatchers.JasperMilestoneThreshold

/**
 * Content to describe the events, milestones and attributes in Braze.
 */
internal object BrazeAnalyticsComponent {
    const val EVENT_PLAYED = "played"
    const val EVENT_WATCHED = "watched"

    /**
     * Builds the display title, adding season and episode details for episodic content.
     * Returns an empty string when there is no main title.
     */
    private fun JasperContentMetadata.buildDisplayTitle(): String = mainTitle?.let { title ->
        title + if (
            isEpisodic &&
            seasonNumber != null &&
            episodeNumber != null
        ) {
            " - " +
                "S$seasonNumber " +
                "E$episodeNumber: " +
                episodeTitle
        } else {
            ""
        }
    } ?: ""

    /**
     * This function configures the supported event_properties that Braze dashboard should offer
     * for filtering and segmentation.
     */
    fun buildEventProperties(
        contentMetadata: JasperContentMetadata,
    ): Map<String, String> = buildMap {
        // Computed once up front because several keys depend on whether it is blank, which is
        // always the case when there is no main title.
        val displayTitle = contentMetadata.buildDisplayTitle()

        contentMetadata.contentType?.value?.let {
            put("content_type", it)
        }

        if (!contentMetadata.genres.isNullOrBlank()) {
            put("content_genre", contentMetadata.genres.toString())
        }

        if (contentMetadata.seasonNumber != null) {
            put("content_season", contentMetadata.seasonNumber.toString())
        }

        if (contentMetadata.episodeNumber != null) {
            put("content_episode", contentMetadata.episodeNumber.toString())
        }

        // A non-blank display title implies the main title is non-null, so the show key never
        // holds the text "null".
        if (contentMetadata.isEpisodic && displayTitle.isNotBlank()) {
            put("content_show", contentMetadata.mainTitle.toString())
        }

        contentMetadata.episodeTitle?.let {
            put("content_episode_name", it.toString())
        }

        // For episodic content with season and episode numbers this is the combined form, e.g.
        // main title "Show", season 2, episode 5 and episode title "Pilot" give "Show - S2 E5:
        // Pilot".
        if (displayTitle.isNotBlank()) {
            put("content_title", displayTitle)
        }

        put("content_language", contentMetadata.contentLanguage)
    }

    /**
     * This function configures the supported user_attributes that Braze should offer
     * for filtering and segmentation.
     */
    fun buildUserAttributes(
        contentMetadata: JasperContentMetadata,
        milestones: List<JasperMilestone>,
    ): Map<String, String> = buildMap {
        val displayTitle = contentMetadata.buildDisplayTitle()

        // Each listed milestone adds its keys to one map; a repeated threshold just overwrites the
        // same keys with the same values.
        milestones.forEach { milestone ->
            when (milestone.threshold) {
                JasperMilestoneThreshold.TWENTY_FIVE_PERCENT -> {
                    put("played_milestone_25", displayTitle)
                }
                JasperMilestoneThreshold.FIFTY_PERCENT -> {
                    put("played_milestone_50", displayTitle)
                }
                // Only the seventy-five percent milestone writes the watched keys; the episodic
                // flag picks between the episode key and the title key, so exactly one of the two
                // appears.
                JasperMilestoneThreshold.SEVENTY_FIVE_PERCENT -> {
                    put("watched_content_id", contentMetadata.contentId)

                    contentMetadata.genres?.let {
                        put("watched_content_genre", it)
                    }

                    if (contentMetadata.isEpisodic) {
                        put("watched_content_episode", displayTitle)
                    } else {
                        put("watched_content_title", displayTitle)
                    }

                    // Promotional content additionally records the title under the trailer key, on
                    // top of the episode or title key.
                    if (contentMetadata.isPromotionalContent) {
                        put("watched_content_type_trailer", displayTitle)
                    }
                }
                else -> {
                    /* no-op */
                }
            }
        }
    }
}
