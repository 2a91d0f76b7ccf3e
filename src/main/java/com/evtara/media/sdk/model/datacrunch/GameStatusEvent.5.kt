package com.evtara.media.sdk.model.datacrunch

import kotlinx.serialization.Serializable

/**
 * Every field is required when decoding; private properties are still serialized.
 */
@Serializable
data class GameStatusEvent (
    private val eventId: String,
    private val eventTitle: String,
    private val eventTitleFr: String,
    private val roundTitle: String,
    private val seasonType: String
) : java.io.Serializable {

    @Serializable
    data class BroadcastStation (
        val callLetters: String,
        val name: String
    ) : java.io.Serializable

    /**
     * Absent keys decode as null instead of failing.
     */
    @Serializable
    data class GolfCourse (
        val clubName: String? = null,
        val par: Int? = null,
        val yards: Int? = null
    ) : java.io.Serializable}
