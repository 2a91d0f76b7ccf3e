/*
 * Serializable navigation payload holding the articleId that selects which comments to show.
 */
package com.evtara.media.sdk.viewmodel.comments.details

import kotlinx.serialization.Serializable

@Serializable
data class CommentsDetailsNavigationData(
    val articleId: String,
)
