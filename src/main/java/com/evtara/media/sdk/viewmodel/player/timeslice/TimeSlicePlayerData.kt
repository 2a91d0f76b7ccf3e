/*
 * Describes how a time-slice player reaches its stream in one of two shapes: V3 targets an RTSP
 * server by hostname, port and transport, while V4 takes one stream URL plus named id ranges. The
 * sealed base holds the settings both share, so callers can build the auth header without knowing
 * the shape.
 */
package com.evtara.media.sdk.viewmodel.player.timeslice

sealed class TimeSlicePlayerData(
    open val isHWAccelerated: Boolean,
    open val defaultSeekTimeInMillis: Long,
    open val accessToken: String,
    open val initializationToken: String,
    open val isDRM: Boolean
) {
    data class V3(
        override val isHWAccelerated: Boolean,
        override val defaultSeekTimeInMillis: Long,
        override val accessToken: String,
        override val initializationToken: String,
        override val isDRM: Boolean,
        val rtspURL: String,
        val serverHostname: String,
        val port: Int,
        val isTCP: Boolean
    ) : TimeSlicePlayerData(
        isHWAccelerated,
        defaultSeekTimeInMillis,
        accessToken,
        initializationToken,
        isDRM
    ) {
        val restURL: String = "http://$serverHostname"
    }

    data class V4(
        override val isHWAccelerated: Boolean,
        override val defaultSeekTimeInMillis: Long,
        override val accessToken: String,
        override val initializationToken: String,
        override val isDRM: Boolean,
        val streamURL: String,
        val positionInfo: List<PositionInfo>
    ) : TimeSlicePlayerData(
        isHWAccelerated,
        defaultSeekTimeInMillis,
        accessToken,
        initializationToken,
        isDRM
    ) {
        data class PositionInfo(
            val name: String,
            val minimumId: Int,
            val maximumId: Int,
            val defaultChannel: Int
        )
    }

    /**
     * Each subclass overrides accessToken, so this reads the subclass value; token "abc" gives
     * "Bearer abc".
     */
    fun authorizationHeader(): String = "Bearer $accessToken"

}
