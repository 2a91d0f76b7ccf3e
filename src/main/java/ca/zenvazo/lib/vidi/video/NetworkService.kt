package ca.zenvazo.lib.vidi.video

import ca.zenvazo.lib.vidi.capi.affiliates.CapiChannelAffiliateSchedules
import ca.zenvazo.lib.vidi.capi.contents.CapiContent
import ca.zenvazo.lib.vidi.capi.contents.CapiContents
import ca.zenvazo.lib.vidi.capi.packages.CapiContentPackage

/**
 * What the player asks the content API: a content's metadata, its constraints, a season's
 * episodes, a live channel's schedule and what plays next.
 */
interface NetworkService {
    suspend fun fetchVideoMetadata(contentId: Int?, authParamsMap: Map<String, String>?): MetadataResult

    suspend fun getCapiConstraints(): CapiContentPackage.Constraints?

    suspend fun getEpisodes(mediaId: Int, seasonId: Int, filters: Map<String, String?>?): CapiContents?

    suspend fun getLiveChannelSchedule(
        channelName: String?,
        startTime: String?,
        endTime: String?,
        isBond: Boolean,
        channelAffiliateCode: String?,
        capiChannelName: String?
    ): CapiChannelAffiliateSchedules?

    suspend fun getUpNextContent(contentId: String?, language: String?): CapiContent?
}
