/*
 * Picks an IMA parameter builder by preroll algorithm and returns what it builds, or null when
 * there is no base ad tag or no algorithm.
 */
package com.evtara.media.sdk.helper.ads

object VideoPlayerImaParamsFactory {

    fun build(
        prerollImaParamsAlgo: PrerollImaParamsAlgo?,
        baseVideoAdTag: String?,
        videoAdTagSuffix: String?,
        categories: List<String>?
    ): CommonImaParams? {

        if (baseVideoAdTag == null) {
            return null
        }

        // DEFAULT ignores categories, and only the RDS builder receives them.
        val videoPlayerImaParamsBuilder = when (prerollImaParamsAlgo) {
            null -> null
            PrerollImaParamsAlgo.DEFAULT -> {
                VideoPlayerTsnImaParamsBuilder(baseVideoAdTag, videoAdTagSuffix)
            }
            PrerollImaParamsAlgo.RDS -> {
                VideoPlayerRdsImaParamsBuilder(baseVideoAdTag, videoAdTagSuffix, categories)
            }
        }

        return videoPlayerImaParamsBuilder?.build()
    }
}
