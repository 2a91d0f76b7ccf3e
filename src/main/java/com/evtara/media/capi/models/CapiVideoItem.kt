package com.evtara.media.capi.models

import ca.zenvazo.jasper.api.capi.models.CapiAuthentication
import ca.zenvazo.jasper.utils.JasperInstantSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.Instant

/**
 * A video as the content API gives it, with the fields the feeds show. Only "Id" is required. A
 * video is live when its type is "stream"; its resource codes are those its authentication lists.
 */
@Serializable
data class CapiVideoItem(
    @SerialName("Id")
    val axisId: Int,
    @SerialName("Name")
    val name: String? = null,
    @SerialName("Desc")
    val desc: String? = null,
    @SerialName("Type")
    val type: String? = null,
    @Serializable(with = JasperInstantSerializer::class)
    @SerialName("LastModifiedDateTime")
    val lastModifiedDateTime: Instant? = null,
    @SerialName("Images")
    val images: List<CapiImage>? = null,
    @SerialName("ContentPackages")
    val contentPackages: List<ContentPackage>? = null,
    @SerialName("Authentication")
    val authentication: Authentication? = null,
) {
    val isLive: Boolean
        get() = type == "stream"

    val resourceCodes: List<String>
        get() = authentication?.resources?.map { it.resourceCode }.orEmpty()

    /** One playable package of the video; its duration is in seconds. */
    @Serializable
    data class ContentPackage(
        @SerialName("Id")
        val id: Int = 0,
        @SerialName("Duration")
        val duration: Double = 0.0,
    )

    @Serializable
    data class Authentication(
        @SerialName("Required")
        val required: Boolean = false,
        @SerialName("Resources")
        val resources: List<CapiAuthentication.CapiResource>? = null,
    )
}
