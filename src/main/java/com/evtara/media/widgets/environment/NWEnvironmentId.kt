package com.evtara.media.widgets.environment

/**
 * The environment the widgets read their scores from, named as the host's environment ids are.
 */
enum class NWEnvironmentId(
    val value: String,
    val dataCrunchBaseUrl: String,
    val nextGenSportsBaseUrl: String,
) {
    PRODUCTION("production", "https://stats.sports.broadcaster.example/", "https://next-gen.sports.broadcaster.example/v2/"),
    STAGING("staging", "https://stg.stats.sports.broadcaster.example/", "https://next-gen.stg.sports.broadcaster.example/v2/"),
    QA("qa", "https://stg.stats.sports.broadcaster.example/", "https://next-gen.stg.sports.broadcaster.example/v2/"),
    DEVELOPMENT("development", "https://stg.stats.sports.broadcaster.example/", "https://next-gen.stg.sports.broadcaster.example/v2/");

    companion object {
        /** Throws NoSuchElementException for an unknown id. */
        fun forValue(value: String): NWEnvironmentId = entries.first { it.value == value }
    }
}
