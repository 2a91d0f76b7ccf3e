package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An ArcXP image as stories, promo items and galleries carry it. Every key may be absent; the
 * resolver turns url, id, auth, focal point and resizer paths into a resizable image.
 */
@Serializable
open class ArcxpImage {
    @SerialName("_id")
    val id: String? = null
    val url: String? = null
    val caption: String? = null
    val subtitle: String? = null
    val width: Int? = null
    val height: Int? = null
    val auth: Map<String, String>? = null
    @SerialName("focal_point")
    val focalPoint: FocalPoint? = null
    @SerialName("additional_properties")
    val additionalProperties: AdditionalProperties? = null
    val credits: ImageCredits? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArcxpImage) return false
        return id == other.id && url == other.url && caption == other.caption && subtitle == other.subtitle &&
            width == other.width && height == other.height && auth == other.auth && focalPoint == other.focalPoint &&
            additionalProperties == other.additionalProperties && credits == other.credits
    }

    override fun hashCode(): Int = listOf(id, url, caption, subtitle, width, height, auth, focalPoint, additionalProperties, credits).hashCode()

    @Serializable
    data class FocalPoint(
        val x: Int? = null,
        val y: Int? = null,
    )

    @Serializable
    data class AdditionalProperties(
        val resizeUrl: String? = null,
        val thumbnailResizeUrl: String? = null,
    )

    /**
     * Who made the image. As text it is the names, joined by ", ".
     */
    @Serializable
    data class ImageCredits(
        val by: List<ImageCreditSource> = emptyList(),
        val affiliation: List<ImageCreditSource> = emptyList(),
    ) {
        override fun toString(): String = (by + affiliation).mapNotNull { it.name }.joinToString(", ")
    }

    /**
     * A credited person or agency; the JSON parser reads every kind as ImageCreditSourceUnknown.
     */
    interface ImageCreditSource {
        val name: String?

        @Serializable
        data class ImageCreditSourceUnknown(
            override val name: String? = null,
        ) : ImageCreditSource
    }
}
