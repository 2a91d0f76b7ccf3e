package com.evtara.media.player.model

import kotlinx.serialization.Serializable

/**
 * The id of a video in the Axis content API; it reads and writes as the bare number, and as text
 * it is that number.
 */
@Serializable
@JvmInline
value class AxisContentId(val value: Int) {
    override fun toString(): String = value.toString()
}
