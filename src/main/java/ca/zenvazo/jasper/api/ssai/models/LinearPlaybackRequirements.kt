package ca.zenvazo.jasper.api.ssai.models

/**
 * The playback ranges (the session's ad availabilities) that must be played through, not scrubbed past.
 */
data class LinearPlaybackRequirements(val ranges: List<TimeRange>)
