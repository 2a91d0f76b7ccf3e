package com.evtara.media.sdk.model.dapi

/** An audio item of a news feed: the news item's fields and the URL of its audio. */
data class AudioNewsModel(
    override val id: String,
    override val title: String,
    override val publishingDate: String,
    override val description: String? = null,
    override val searchParam: String? = null,
    override val categories: List<String> = listOf(),
    override val images: List<AdaptiveImage> = listOf(),
    override val promotionLevel: String? = null,
    override val sponsor: NewsModelSponsor? = null,
    override val imageUrl: String? = null,
    override val backgroundColor: String? = null,
    override val contrast: String = "0",
    val audioUrl: String? = null
) : ItemModel.NewsModel
