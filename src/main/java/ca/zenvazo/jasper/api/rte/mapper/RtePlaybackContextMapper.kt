/*
 * Assembles the full playback context for a piece of content from the raw response and hands
 * nested parts to the other mappers for media, content package, season, images, rating warnings
 * and revenue shares. The same list of available content packages feeds two mappers, producing
 * both extra audio tracks and content packages, and the map function of each rejects entries that
 * have no language. Video and display ad rules are resolved from strings by their enums.
 */
package ca.zenvazo.jasper.api.rte.mapper

import ca.zenvazo.jasper.advertising.JasperDisplayAdRule
import ca.zenvazo.jasper.advertising.JasperVideoAdRule
import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.model.JasperContentType
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext

internal object RtePlaybackContextMapper : Mapper<RteContentPlaybackContext, JasperContentPlaybackContext>() {
    /**
     * The main content package goes through mapNotNull directly, so it skips the language check. A
     * subscription is required when the content is not free, and if free status is missing the
     * locked flag decides. The cast comes from the first people group flagged as a cast role, and
     * missing AGVOT and QFR codes become empty strings.
     */
    override fun mapNotNull(model: RteContentPlaybackContext): JasperContentPlaybackContext =
        JasperContentPlaybackContext(
            id = model.contentId,
            name = model.name,
            description = model.description,
            type = JasperContentType.fromStringValue(model.contentType),
            media = RteMediaMapper.map(model.media),
            contentPackage = RteContentPackageMapper.mapNotNull(model.contentPackage),
            packageCode = model.packageCode,
            destinationId = model.destinationId,
            isLocked = model.locked,
            isSubscriptionRequired = model.isAvailableForFree?.not() ?: model.locked,
            images = RteImageMapper.mapAll(model.images),
            broadcastDateTime = model.broadcastDateTime,
            ratingWarnings = RteRatingWarningMapper.mapAll(model.ratingWarnings),
            agvotCode = model.agvotCode ?: "",
            qfrCode = model.qfrCode ?: "",
            season = RteSeasonMapper.map(model.season),
            episode = model.episodeNumber,
            genres = model.genres,
            people = model.people
                ?.firstOrNull { it.isCastRole }
                ?.members,
            keywords = null,
            ownerName = model.owner,
            revShares = RteRevShareMapper.mapAll(model.revShares),
            adTarget = model.adTarget,
            tags = model.tags,
            adKeywords = model.keywords,
            videoAdRule = JasperVideoAdRule.fromStringValue(model.videoAdRule),
            displayAdRule = JasperDisplayAdRule.fromStringValue(model.displayAdRule),
            adCallStreamType = model.adCallStreamType,
            originalLanguage = model.originalLanguage,
            adUnitStatus = model.adUnitStatus,
            extraAudioTracks = RteExtraAudioTrackMapper.mapAll(model.availableContentPackages),
            availableContentPackages = RteAvailableContentPackagesMapper.mapAll(model.availableContentPackages),
        )
}
