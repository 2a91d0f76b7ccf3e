/*
 * Holds one entry per camera, with a content package id, two manifest URLs and a name.
 */
package com.evtara.media.sdk.model.domain.player

data class MultiViewVideoMetadata(
    val camerasMetadata: List<CameraMetadata>,
) {
    data class CameraMetadata(
        val contentPackageId: Int,
        val capiManifestUrl: String,
        val manifestUrl: String,
        val name: String,
    )
}
