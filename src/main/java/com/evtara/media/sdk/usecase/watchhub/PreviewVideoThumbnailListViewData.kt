/*
 * Holds the one preview URL for a video thumbnail list.
 */
package com.evtara.media.sdk.usecase.watchhub

data class PreviewVideoThumbnailListViewData(
    val previewUrl: String,
)
