/*
 * Builds IMA params that pass the base ad tag and suffix through unchanged, with a fixed 1x1 size.
 */
package com.evtara.media.sdk.helper.ads

class VideoPlayerTsnImaParamsBuilder(
    private val baseVideoAdTag: String,
    private val videoAdTagSuffix: String?
) : VideoPlayerImaParamsBuilder {

    companion object {
        const val SZ = "1x1"
    }

    override fun build() =
        CommonImaParams(
            iu = baseVideoAdTag,
            adCategory = videoAdTagSuffix,
            sz = SZ,
        )
}
