/*
 * Bundle extensions that read player metadata and shape it into Braze strings and event
 * properties. getValue turns any stored value into a string, the number readers treat zero or a
 * missing key as absent, and the format helpers build labels with a season and episode suffix.
 */
@file:JvmName("BundleKt")

package ca.zenvazo.lib.vidi.analytics.braze

import android.os.Bundle
import com.appboy.models.outgoing.AppboyProperties

fun Bundle.getContentId(): String? {
    return getValue("video_id")
}

fun Bundle.getContentMediaType(): String? {
    return getValue("capi_media_type")
}

fun Bundle.getEpisodeName(): String? {
    val value = getValue("episode_name")
    return if (value != null && isContentEpisodic()) {
        value
    } else {
        null
    }
}

fun Bundle.getEpisodeNumber(): Int? {
    // A missing key gives 0, and any value not above zero counts as no episode number.
    val number = getInt("episode_no", 0)

    return number.takeIf { it > 0 }
}

fun Bundle.getContentTitle(): String? {
    return getValue("show_name")
}

fun Bundle.getGenre(): String? {
    return getValue("genre")
}

fun Bundle.isContentEpisodic(): Boolean {
    // True only when capi_media_type is series in any letter case; a missing type counts as not
    // episodic.
    return getContentMediaType()?.equals("series", true) ?: false
}

fun Bundle.isContentLive(): Boolean {
    return getBoolean("is_live", false)
}

fun Bundle.isPromoContent(): Boolean {
    // Reads media_type, a key separate from capi_media_type; promo or extra in any letter case
    // marks promo content.
    val type = getValue("media_type") ?: ""
    return type.equals("promo", true) || type.equals("extra", true)
}

fun Bundle.getSeasonNumber(): Int? {
    val number = getInt("season_no", 0)

    return number.takeIf { it > 0 }
}

fun Bundle.getEpisodeInfo(): String? =
    getEpisodeNumber()?.takeIf { it > 0 }?.let { "Episode $it" }

/**
 * Gives the bare title for non-series content and, for series, appends season and episode, so Show
 * with season 2 and episode 5 becomes Show S2E5.
 */
fun Bundle.getFormattedShowInfo(): String? {
    val title = getContentTitle() ?: return null
    val episodeNumber = getEpisodeNumber()
    val seasonNumber = getSeasonNumber()

    return buildString {
        append(title)

        if (isContentEpisodic()) {
            append(
                if (seasonNumber != null && episodeNumber != null) {
                    " S$seasonNumber" + "E$episodeNumber"
                } else {
                    // Returns null from the whole function, discarding the partly built text, when
                    // a series lacks either number.
                    return null
                }
            )
        }
    }
}

/**
 * Like getFormattedShowInfo but appends only the season, giving Show S2, and returns null for a
 * series without a season number.
 */
fun Bundle.getFormattedTitleForTrailer(): String? {
    val title = getContentTitle() ?: return null
    val seasonNumber = getSeasonNumber()

    return buildString {
        append(title)

        if (isContentEpisodic()) {
            append(
                if (seasonNumber != null) {
                    " S$seasonNumber"
                } else {
                    return null
                }
            )
        }
    }
}

fun Bundle.getSeasonInfo(): String? =
    getSeasonNumber()?.takeIf { it > 0 }?.let { "Season $it" }

/**
 * Adds only the values that are present; the title goes under content_show for series and
 * content_title otherwise.
 */
fun Bundle.getEventProperties(): AppboyProperties {
    val properties = AppboyProperties()

    getContentMediaType()?.let {
        properties.addProperty("content_type", it)
    }
    getGenre()?.let {
        properties.addProperty("content_genre", it)
    }
    getSeasonInfo()?.let {
        properties.addProperty("content_season", it)
    }
    getEpisodeInfo()?.let {
        properties.addProperty("content_episode", it)
    }
    getEpisodeName()?.let {
        properties.addProperty("content_episode_name", it)
    }
    getContentTitle()?.let {
        properties.addProperty(if (isContentEpisodic()) "content_show" else "content_title", it)
    }
    getValue("playback_language")?.let {
        properties.addProperty("content_language", it)
    }

    return properties
}

fun Bundle.getValue(key: String): String? {
    // Any stored type is converted with toString, so a number or boolean comes back as its text,
    // and a missing key gives null.
    return get(key)?.let { it.toString() }
}
