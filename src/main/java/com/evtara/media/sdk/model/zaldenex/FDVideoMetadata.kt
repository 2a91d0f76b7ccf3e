package com.evtara.media.sdk.model.zaldenex

import com.evtara.media.sdk.model.zaldenex.v3.FDV3GroupInfo
import com.evtara.media.sdk.model.zaldenex.v4.FDV4StreamData

/**
 * Class that contains various data about stream.
 * Depending on the version of RTSP, there are a few specific properties
 *
 * @property isDRM - whether DRM is present in the stream or not
 * @property groupInfo camera group information built from the version specific data
 * @property analyticsContentSrc stream url reported to analytics
 * @property analyticsStreamingServerUrl streaming server url reported to analytics
 */
sealed class FDVideoMetadata(
    open val contentPackageId: Int,
    open val title: String,
    open val accessToken: String,
    open val isDRM: Boolean,
    open val initializationToken: String,
    val groupInfo: FDCameraGroupInfo,
    analyticsMediaUrl: String
) {

    /**
     * Both analytics fields hold the same URL: rtspUrl for V3, streamData.url for V4.
     */
    val analyticsContentSrc: String = analyticsMediaUrl
    val analyticsStreamingServerUrl: String = analyticsMediaUrl


    /**
     * groupInfo and the analytics URLs sit outside the data-class constructor, so equals, hashCode
     * and toString skip them; copy derives them again from v3GroupInfo and rtspUrl.
     */
    data class V3(
        override val contentPackageId: Int,
        override val title: String,
        override val accessToken: String,
        override val isDRM: Boolean,
        override val initializationToken: String,

        val rtspUrl: String,
        val serverHostname: String,
        val restPort: Int,

        val v3GroupInfo: FDV3GroupInfo
    ) : FDVideoMetadata(
        contentPackageId,
        title,
        accessToken,
        isDRM,
        initializationToken,
        FDCameraGroupInfo(v3GroupInfo),
        rtspUrl
    )

    /**
     * Group info and the analytics URL both come from streamData, so a copy with new streamData
     * updates both.
     */
    data class V4(
        override val contentPackageId: Int,
        override val title: String,
        override val accessToken: String,
        override val isDRM: Boolean,
        override val initializationToken: String,

        val streamData: FDV4StreamData
    ) : FDVideoMetadata(
        contentPackageId,
        title,
        accessToken,
        isDRM,
        initializationToken,
        FDCameraGroupInfo(streamData),
        streamData.url
    )
}
