/*
 * Turns a stream of end-of-content items into the list of overlay entries the minimized player
 * shows, and builds the season and episode text used for them. mapEndContentItems drops
 * consecutive equal emissions and passes each remaining item to buildContentItems. That function
 * makes one WatchNext entry per watch-next item, a single UpNext entry for an up-next item, and an
 * empty list for any other item type. The two subtitle helpers look up fields the same way,
 * preferring up-next metadata over watch-next metadata one field at a time. They differ in the
 * translation key and in how the up-next episode number is read.
 */
package ca.zenvazo.jasper.viewmodels.player.minimizedplayer.endcontentitem

import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.EndContentItem
import ca.zenvazo.jasper.player.models.JasperUpNextMetadata
import ca.zenvazo.jasper.player.models.WatchNextMetadata

import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.newrelic.agent.android.instrumentation.Instrumented

import org.reactivestreams.Publisher

@Instrumented
object MinimizedPlayerOverlayHelper {
    fun mapEndContentItems(
        endContentItem: Publisher<EndContentItem>,
        i18n: I18N
    ): Publisher<MinimizedPlayerOverlayContentItems> {
        // Consecutive equal EndContentItem values are dropped before mapping, so a repeated
        // emission of the same item does not rebuild the entries. The same i18n instance is used
        // for every later emission.
        return endContentItem
                .distinctUntilChanged()
                .map { buildContentItems(i18n, it) }
    }

    /**
     * A watch-next item with N content items yields N entries in the same order. An up-next item
     * yields exactly one entry. Any other EndContentItem subtype reaches the else branch and
     * yields an empty list instead of failing.
     */
    private fun buildContentItems(
        i18n: I18N,
        currentEndItem: EndContentItem,
    ): MinimizedPlayerOverlayContentItems =
        when (currentEndItem) {
            is EndContentItem.WatchNextContentItem ->
                MinimizedPlayerOverlayContentItems(
                    currentEndItem.contentItems
                        .map {
                            // Watch-next entries use the raw title as title and the formatted
                            // season/episode line as subtitle. The up-next branch below swaps
                            // these, and turns its Duration into whole milliseconds as a Float
                            // (90.5 s gives 90500f; no duration gives null). The source metadata
                            // is kept next to the display model.
                            MinimizedPlayerOverlayContentItem.WatchNext(
                                metadata = it,
                                item = JasperMinimizedPlayerOverlayContentItem(
                                    isLocked = it.isLocked,
                                    isEpisodic = it.isEpisodic,
                                    backgroundImage = it.backgroundImageUrl,
                                    contentDuration = it.contentDuration,
                                    broadcastYear = it.broadcastYear,
                                    title = it.title,
                                    subtitle = formattedSubtitleWithSeasonAndEpisode(
                                        watchNextMetadata = it,
                                        i18n = i18n
                                    ),
                                    description = it.description,
                                    isDescribedVideo = it.isDescribedVideo,
                                    contentId = it.contentId,
                                    genres = it.genres,
                                    cast = it.cast,
                                    agvotCode = it.agvotCode,
                                    qfrCode = it.qfrCode,
                                    ratingWarnings = it.ratingWarnings,
                                    mediaId = it.mediaId
                                )
                            )
                        }
                )

            is EndContentItem.UpNextContentItem ->
                MinimizedPlayerOverlayContentItems(
                    listOf(
                        MinimizedPlayerOverlayContentItem.UpNext(
                            metadata = currentEndItem.contentItem,
                            item = JasperMinimizedPlayerOverlayContentItem(
                                isLocked = currentEndItem.contentItem.isLocked,
                                isEpisodic = currentEndItem.contentItem.isEpisodic,
                                backgroundImage = currentEndItem.contentItem.thumbnailUrl,
                                contentDuration = currentEndItem.contentItem.duration?.inWholeMilliseconds?.toFloat(),
                                broadcastYear = currentEndItem.contentItem.broadcastYear,
                                title = formattedSubtitleWithSeasonAndEpisode(
                                    upNextMetadata = currentEndItem.contentItem,
                                    i18n = i18n
                                ),
                                subtitle = currentEndItem.contentItem.title,
                                description = currentEndItem.contentItem.description,
                                isDescribedVideo = currentEndItem.contentItem.isDescribedVideo,
                                contentId = currentEndItem.contentItem.contentId,
                                genres = currentEndItem.contentItem.genres,
                                cast = currentEndItem.contentItem.cast,
                                agvotCode = currentEndItem.contentItem.agvotCode,
                                qfrCode = currentEndItem.contentItem.qfrCode,
                                ratingWarnings = currentEndItem.contentItem.ratingWarnings,
                                mediaId = currentEndItem.contentItem.mediaId
                            )
                        )
                    )
                )

            else -> MinimizedPlayerOverlayContentItems(emptyList())
        }

    /**
     * Both metadata parameters default to null, so a caller passes whichever one it has. Each
     * field is read from up-next first and watch-next second, so when both are passed the fields
     * can come from different items.
     */
    fun formattedSubtitleWithSeasonAndEpisode(
        upNextMetadata: JasperUpNextMetadata? = null,
        watchNextMetadata: WatchNextMetadata? = null,
        i18n: I18N
    ): String {
        val episodeTitle = upNextMetadata?.episodeTitle
            ?: watchNextMetadata?.episodeTitle
            ?: ""
        val isEpisodic = upNextMetadata?.isEpisodic
            ?: watchNextMetadata?.isEpisodic
            ?: false
        val seasonNumber = upNextMetadata?.seasonNumber
            ?: watchNextMetadata?.seasonNumber
        // The up-next episode number is parsed with toIntOrNull. A non-numeric value such as "E5"
        // becomes null, so the lookup falls through to watch-next, which is null when that
        // metadata is absent.
        val episodeNumber = upNextMetadata?.episodeNumber?.toIntOrNull()
            ?: watchNextMetadata?.episodeNumber
        // All three checks must pass. For example, isEpisodic true, season 2 and episode "5" give
        // the translated line with "2", "5" and the episode title (empty if missing). Otherwise
        // the up-next title is returned, which is empty when only watch-next metadata was passed.
        return if (isEpisodic && seasonNumber != null && episodeNumber != null) {
            i18n.t(
                JasperKWordTranslation.CONTENT_METADATA_SERIES_SUBTITLE_WITH_HYPHEN_SEPARATOR,
                "seasonNumber" to seasonNumber.toString(),
                "episodeNumber" to episodeNumber.toString(),
                "episodeTitle" to episodeTitle
            )
        } else {
            upNextMetadata?.title.orEmpty()
        }
    }

    /**
     * Works like the function above but uses the accessibility translation key. It also takes the
     * up-next episode number as given, without toIntOrNull, so its value is turned into text by
     * toString.
     */
    fun subtitleWithSeasonAndEpisodeForAccessibility(
        upNextMetadata: JasperUpNextMetadata? = null,
        watchNextMetadata: WatchNextMetadata? = null,
        i18n: I18N
    ): String {
        val episodeTitle = upNextMetadata?.episodeTitle
            ?: watchNextMetadata?.episodeTitle
            ?: ""
        val isEpisodic = upNextMetadata?.isEpisodic
            ?: watchNextMetadata?.isEpisodic
            ?: false
        val seasonNumber = upNextMetadata?.seasonNumber
            ?: watchNextMetadata?.seasonNumber
        val episodeNumber = upNextMetadata?.episodeNumber
            ?: watchNextMetadata?.episodeNumber
        return if (isEpisodic && seasonNumber != null && episodeNumber != null) {
            i18n.t(
                JasperKWordTranslation.ACCESSIBILITY_CONTENT_METADATA_SERIES_SUBTITLE,
                "seasonNumber" to seasonNumber.toString(),
                "episodeNumber" to episodeNumber.toString(),
                "episodeTitle" to episodeTitle
            )
        } else {
            upNextMetadata?.title.orEmpty()
        }
    }
}
