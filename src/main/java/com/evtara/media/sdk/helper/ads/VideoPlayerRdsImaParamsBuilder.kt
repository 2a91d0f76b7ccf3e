/*
 * Builds IMA params whose ad category is a path made from the first category plus the optional
 * suffix. The ad unit has a trailing slash removed, and the size is fixed.
 */
package com.evtara.media.sdk.helper.ads

import com.evtara.media.sdk.helper.string.stripAccents

class VideoPlayerRdsImaParamsBuilder(
    baseVideoAdTag: String,
    videoAdTagSuffix: String?,
    categories: List<String>?,
) : VideoPlayerImaParamsBuilder {

    companion object {
        const val SZ = "9x10"
    }

    // First category normalized into a path segment, followed by the optional suffix
    private val categoryTagPath = categories?.firstOrNull()
        ?.stripAccents()
        ?.lowercase()
        ?.replace("\\p{P}".toRegex(), "")
        ?.trim { it <= ' ' }
        ?.replace(" ", "_")
        ?.let {
            "/$it"
        }.orEmpty() + (videoAdTagSuffix ?: "")

    /**
     * removeSuffix drops only one trailing slash, so "/a/b/" becomes "/a/b".
     */
    private val baseAdTag = baseVideoAdTag.removeSuffix("/")

    /**
     * With no categories and no suffix, adCategory is an empty string.
     */
    override fun build() =
        CommonImaParams(
            iu = baseAdTag,
            adCategory = categoryTagPath,
            sz = SZ,
        )
}
