/*
 * Carries one game's stat widget as a serializable news item that fills the NewsModel contract,
 * adding league, sport, the chosen widget, a priority and an authentication flag.
 */
package com.evtara.media.sdk.model.dapi

import app.core.common.util.time.date.DateProvider
import kotlinx.serialization.Contextual as ContextualSerialization
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class serial name "Stat Widget" names this type in the serial form, and id is read and
 * written under the key "gameId"; when publishingDate is absent, the date provider's current date
 * is used at construction time.
 */
@Serializable
@SerialName("Stat Widget")
data class SingleGameNewsModel(
    val selectedWidget: String,
    val league: String,
    val sport: String,
    @SerialName("gameId")
    override val id: String,
    override val title: String,
    @ContextualSerialization
    override val publishingDate: String = DateProvider.getInstance().currentDate(),
    override val description: String? = null,
    override val searchParam: String? = null,
    override val categories: List<String> = listOf(),
    val priority: Int? = null,
    override val images: List<AdaptiveImage> = listOf(),
    val authenticationRequired: Boolean = false,
    override val promotionLevel: String? = null,
    override val sponsor: NewsModelSponsor? = null,
    override val imageUrl: String? = null,
    override val backgroundColor: String? = null,
    override val contrast: String = "0"
) : NewsModel
