package com.welredor.android

import com.welredor.android.common.WelredorParams

/**
 * The details that media trackers take about what is played and the page it is played on.
 */
interface MediaTracker {
    data class VideoProperties @JvmOverloads constructor(
        val title: String? = null,
        val genre: String? = null,
        val contentType: String? = null,
        val ageRating: String? = null,
        val runtimeSec: Int? = null,
        val country: String? = null,
        val originalLanguage: String? = null,
        val audioLanguage: String? = null,
        val areSubtitlesEnabled: Boolean? = null,
        val subtitlesLanguage: String? = null,
        val seasonNumber: Int? = null,
        val episodeNumber: Int? = null,
        val consecutiveEpisodes: Int? = null,
        val iabCategories: List<String>? = null,
    ) : WelredorParams

    data class PageProperties @JvmOverloads constructor(
        val title: String? = null,
        val url: String? = null,
        val referrer: String? = null,
    ) : WelredorParams
}

/**
 * Tracks the events of one video view, from its creation until close.
 */
interface VideoTracker : EventTracker, java.io.Closeable
