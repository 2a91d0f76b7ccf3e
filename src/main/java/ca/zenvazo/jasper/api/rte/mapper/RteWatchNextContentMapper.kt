package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.WatchNextContent
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
internal object RteWatchNextContentMapper: Mapper<RteContentPlaybackContext, WatchNextContent>() {
    /**
     * Text duration that does not parse as a number gives a null duration. Starring takes only the
     * first cast-role group's members, and the thumbnail is the first mapped image flagged as a
     * thumbnail. Either is null when no match exists.
     */
    override fun mapNotNull(model: RteContentPlaybackContext): WatchNextContent =
        WatchNextContent(
            contentId = model.contentId,
            mediaId = model.media?.id,
            mediaType = model.media?.name,
            isLocked = model.locked,
            type = model.media?.type,
            durationInSeconds = model.contentPackage.durationInSeconds?.toFloatOrNull(),
            broadcastDate = model.broadcastDateTime.toString(),
            title = model.name,
            description = model.description,
            seasonNumber = model.season?.number.toString(),
            episodeNumber = model.episodeNumber,
            genres = model.genres,
            starring = model.people?.firstOrNull { it.isCastRole }?.members,
            extendedRatings = model.ratingWarnings?.map { it.code },
            videoRating = model.agvotCode,
            audioRating = model.qfrCode,
            isDescribedVideoAvailable = model.contentPackage.isDescribedVideo,
            thumbnailUrl = RteImageMapper.mapAll(model.images).firstOrNull { it.isThumbnail }?.url
        )
}
