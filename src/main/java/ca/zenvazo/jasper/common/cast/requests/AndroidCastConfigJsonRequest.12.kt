package ca.zenvazo.jasper.common.cast.requests

import kotlinx.serialization.Serializable

interface AndroidCastConfigJsonRequest {

    /**
     * Null means not set, distinct from false.
     */
    @Serializable
    data class CastDataPrivacyJson(
        val personalization: Boolean? = null,
        val analytics: Boolean? = null,
        val advertising: Boolean? = null,
        val geolocation: Boolean? = null
    )

    /**
     * enable has no default, so decoding fails when the field is missing.
     */
    @Serializable
    data class CastConfigSkipBreaksJson(
        val enable: List<String>
    )
}
