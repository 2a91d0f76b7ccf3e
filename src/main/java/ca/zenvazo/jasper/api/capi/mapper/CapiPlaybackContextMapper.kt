/*
 * Combines a content item and its optional content package into a JasperContentPlaybackContext.
 * Nested parts go to the sibling mappers: media, package, authentication, images, rating warnings,
 * season, channel affiliate and revShares. Genres, cast, tags and keywords are flattened to plain
 * strings. The two constructor values are fixed per instance: the sign-in state decides
 * requiresAuth, and the override string alone supplies destinationId.
 */
package ca.zenvazo.jasper.api.capi.mapper

import ca.zenvazo.jasper.advertising.JasperVideoAdRule
import ca.zenvazo.jasper.api.Mapper
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.CapiContentPackage
import ca.zenvazo.jasper.api.model.JasperContentPlaybackContext
import ca.zenvazo.jasper.api.model.JasperContentType

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class CapiPlaybackContextMapper(private val isAuthenticated: Boolean,
                                private val destinationIdOverride: String? = null
    ) :
    Mapper<Pair<CapiContentItem, CapiContentPackage?>, JasperContentPlaybackContext>() {

    override fun mapNotNull(model: Pair<CapiContentItem, CapiContentPackage?>): JasperContentPlaybackContext {
        val contentItem = model.first
        // The package half of the pair may be null and is handed to CapiContentPackageMapper as
        // is.
        val contentPackage = model.second
        // requiresAuth is true only when the item requires authentication and the viewer is not
        // signed in, while authRequired keeps the raw, possibly null flag. people keeps only
        // entries with isCastRole before taking full names. Tags and keywords drop entries whose
        // name is null.
        return JasperContentPlaybackContext(
            id = contentItem.id,
            name = contentItem.name,
            description = contentItem.description,
            type = JasperContentType.fromStringValue(contentItem.type),
            media = CapiMediaMapper.map(contentItem.media),
            contentPackage = CapiContentPackageMapper.map(contentPackage),
            authentication = CapiAuthenticationMapper.map(contentItem.authentication),
            requiresAuth = contentItem.authentication?.isRequired == true && !isAuthenticated,
            authRequired = contentItem.authentication?.isRequired,
            images = CapiImageMapper.mapAll(contentItem.images),
            broadcastDateTime = contentItem.broadcastDateTime,
            ratingWarnings = CapiRatingWarningMapper.mapAll(contentItem.ratingWarnings),
            agvotCode = contentItem.agvotCode,
            qfrCode = contentItem.qfrCode,
            season = CapiSeasonMapper.map(contentItem.season),
            episode = contentItem.episode,
            genres = contentItem.genres?.map { it.name },
            people = contentItem.people?.filter { it.isCastRole }?.map { it.fullName },
            channelAffiliate = ChannelAffiliateMapper.map(contentItem.channelAffiliate),
            ownerName = contentItem.owner?.name,
            revShares = CapiRevShareMapper.mapAll(contentItem.revShares),
            adTarget = contentItem.adTarget,
            tags = contentItem.tags?.mapNotNull { it.name },
            keywords = contentItem.keywords?.mapNotNull { it.name },
            videoAdRule = contentItem.adRights?.let {
                // A missing adRights block gives a null rule. Just below, destinationId comes only
                // from the override: "42" becomes 42, while null or "abc" gives null.
                JasperVideoAdRule.fromStringValue(it.videoAdRule)
            },
            spokenLanguage = contentItem.spokenLanguage,
            destinationId = destinationIdOverride?.toIntOrNull()
        )
    }
}
