/*
 * Wraps an ad insertion as a serializable NewsModel, so an ad can be used wherever news items are
 * expected. Every NewsModel field has a default, so only adInsertion has to be supplied.
 */
package com.evtara.media.sdk.usecase.viewdata

import com.evtara.media.sdk.model.dapi.AdaptiveImage
import com.evtara.media.sdk.model.dapi.NewsModel
import com.evtara.media.sdk.model.dapi.NewsModelSponsor
import kotlinx.serialization.Contextual as ContextualSerialization
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import sdk.core.common.util.time.date.currentDate

/**
 * Because type is Transient, it is never encoded and always decodes as "Ad". publishingDate falls
 * back to the current date as an ISO string when absent, and it is encoded through contextual
 * serialization.
 */
@Serializable
data class AdListModel(
    val adInsertion: AdInsertion,
    @Transient val type: String = "Ad",
    override val id: String = "",
    override val title: String = "",
    @ContextualSerialization
    override val publishingDate: String = currentDate().toIsoString(),
    override val description: String? = "",
    override val categories: List<String> = emptyList(),
    override val searchParam: String? = "",
    val priority: Int? = 0,
    override val images: List<AdaptiveImage> = emptyList(),
    val authenticationRequired: Boolean = false,
    override val promotionLevel: String? = null,
    override val sponsor: NewsModelSponsor? = null,
    override val imageUrl: String? = null,
    override val backgroundColor: String? = null,
    override val contrast: String = "0",
) : NewsModel
