/*
 * Builds the VideoViewData shown for a content-API video item. It flattens the nested media,
 * authentication and content-package fields and parses timestamp strings with one parser, which is
 * created when the mapper is built. Absent values fall back to an empty string, false or an empty
 * list.
 */
package com.evtara.media.sdk.usecase.viewdata

import com.evtara.media.sdk.brand.Brand
import com.evtara.media.sdk.date.DateParserFactory
import com.evtara.media.sdk.model.capi.video.VideoItemData
import com.evtara.media.sdk.model.domain.ApiSource
import com.newrelic.agent.android.instrumentation.Instrumented
import org.koin.core.annotation.Single

@Single
@Instrumented
class VideoViewDataMapper(dateParserFactory: DateParserFactory) {
    /**
     * The same parser is reused for every timestamp field, and each timestamp goes through
     * tryParseDateOrNull.
     */
    private val dateParser = dateParserFactory.createDateParser("yyyy-MM-dd'T'HH:mm:ss'Z'")

    fun mapFromCapiVideo(
        capiVideo: VideoItemData,
        brand: Brand,
        collectionUrl: String? = null,
        collectionId: String? = null
    ): VideoViewData {
        // Only the first content package is read, so later packages are ignored. A null or empty
        // list leaves contentId and both schedule times null.
        val firstCapiContentPackage = capiVideo.contentPackages?.firstOrNull()
        // source is always CAPI. The collection fields are set only when the caller passes them.
        // In keywords, null or blank names are dropped, so names "", "news" and null give a list
        // of just "news".
        return VideoViewData(
            id = capiVideo.id,
            mediaId = capiVideo.media?.id,
            contentId = firstCapiContentPackage?.id?.toString(),
            contentCategory = capiVideo.media?.type.orEmpty(),
            name = capiVideo.name,
            desc = capiVideo.desc,
            isLive = capiVideo.isLive,
            lastModifiedDateTime = capiVideo.lastModifiedDateTime?.let { dateParser.tryParseDateOrNull(it) },
            isAuthenticationRequired = capiVideo.authentication?.required ?: false,
            resourceCodes = capiVideo.authentication?.resources?.map { it.resourceCode } ?: emptyList(),
            scheduleStartDateTime = firstCapiContentPackage?.scheduleStartDateTime?.let { dateParser.tryParseDateOrNull(it) },
            scheduleEndDateTime = firstCapiContentPackage?.scheduleEndDateTime?.let { dateParser.tryParseDateOrNull(it) },
            source = ApiSource.CAPI,
            episode = capiVideo.episode,
            collectionId = collectionId,
            collectionUrl = collectionUrl,
            channelAffiliate = capiVideo.channelAffiliate,
            keywords = capiVideo.keywords?.mapNotNull { it.name.takeIf { name -> !name.isNullOrBlank() } } ?: emptyList(),
            hasTsnPlusTag = capiVideo.hasTsnPlusTag,
            playbackLanguage = brand.playbackLanguage()
        )
    }
}
