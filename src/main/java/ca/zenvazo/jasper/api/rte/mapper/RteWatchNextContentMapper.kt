/*
 * Builds a WatchNextContent from an RteContentPlaybackContext by copying fields across, using safe
 * calls on optional media, season, people, rating and image data so absent parts become null. Cast
 * comes from the first people group with a cast role, and the background image from the first
 * thumbnail after RteImageMapper.mapAll.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.WatchNextContent
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal object RteWatchNextContentMapper: Mapper<RteContentPlaybackContext, WatchNextContent>() {
    /**
     * A duration string that isn't numeric becomes a null duration rather than an error.
     */
    override fun mapNotNull(model: RteContentPlaybackContext): WatchNextContent =
        WatchNextContent(
            contentId = model.contentId,
            mediaId = model.media?.id,
            mediaName = model.media?.name,
            isLocked = model.locked,
            contentType = model.media?.type,
            contentDuration = model.contentPackage.durationInSeconds?.toFloatOrNull(),
            broadcastDate = model.broadcastDateTime.toString(),
            contentName = model.name,
            description = model.description,
            seasonNumber = model.season?.number?.toString(),
            episodeNumber = model.episodeNumber,
            genres = model.genres,
            cast = model.people?.firstOrNull { it.isCastRole }?.members,
            ratingWarnings = model.ratingWarnings?.map { it.code },
            agvotCode = model.agvotCode,
            qfrCode = model.qfrCode,
            isDescribedVideo = model.contentPackage.isDescribedVideo,
            backgroundImageUrl = RteImageMapper.mapAll(model.images).firstOrNull { it.isThumbnail }?.url
        )
}
