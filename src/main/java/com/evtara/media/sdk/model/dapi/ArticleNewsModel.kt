package com.evtara.media.sdk.model.dapi

/** An article of a news feed: the news item's fields, its headline and its expert (if any). */
data class ArticleNewsModel(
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
    val headline: String? = null,
    val expert: NewsModelAuthor? = null
) : ItemModel.NewsModel
