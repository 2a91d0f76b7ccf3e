package ca.zenvazo.jasper.common.cast.requests

import kotlinx.serialization.Serializable

// Serializable JSON models for the cast feature and language settings.
interface AndroidCastConfigJsonRequest {

    /**
     * Property names become the JSON keys, so renaming one changes the wire format.
     */
    @Serializable
    data class CastFeaturesJson(
        val enableUpnext: Boolean,
        val enableSurroundSound: Boolean,
        val quality: String,
        val skipBreaks: CastConfigSkipBreaksJson,
    )

    /**
     * With no default values, decoding fails if either key is absent.
     */
    @Serializable
    data class CastLanguageJson(
        val ui: String,
        val playback: String,
    )
}
