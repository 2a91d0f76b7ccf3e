package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperInternalAPI
import kotlinx.serialization.Serializable

/**
 * The player features the cast receiver turns on: up next, surround sound, the video quality of
 * the stream and the breaks it offers to skip.
 */
@JasperInternalAPI
@Serializable
data class JasperCastFeatures(
    val enableUpNext: Boolean,
    val enableSurroundSound: Boolean,
    val quality: String,
    val skipBreaks: JasperCastConfigSkipBreaks,
)
