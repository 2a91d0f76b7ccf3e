/*
 * Carries one playback's analytics details (player, content, stream, sport and progress) as an
 * immutable value that kotlinx.serialization can encode and that can also travel as a Java
 * Serializable.
 */
package com.evtara.media.sdk.model.domain.analytics

import com.evtara.media.sdk.model.configuration.sports.Sport
import com.evtara.media.sdk.usecase.analytics.receiver.PlayType
import kotlinx.serialization.Serializable

/**
 * Both serialization paths need PlayType and Sport to be serializable as well.
 */
@Serializable
data class PlayerAnalyticsMediaRequest(
    val playerName: String,
    val authResource: String,
    val playbackLanguage: String,
    val playType: PlayType,
    val streamFormat: String,
    val streamType: String,
    val progress: Long,
    val sportType: Sport,
    val contentTitle: String,
    val contentDuration: Long,
    val isLive: Boolean
) : java.io.Serializable
