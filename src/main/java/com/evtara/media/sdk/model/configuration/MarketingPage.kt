/*
 * Models marketing page configuration either as a serializable Value, holding optional background
 * images, a description and rows of buttons, or as the Empty object.
 */
package com.evtara.media.sdk.model.configuration

import kotlinx.serialization.Serializable

sealed class MarketingPage {

    @Serializable
    data class Value(
            val backgroundImage: String? = null,
            val backgroundImagePortrait: String? = null,
            val backgroundImageLandscape: String? = null,
            val description: String,
            val buttons: List<List<MarketingPageButton>>
    ): MarketingPage(), java.io.Serializable

    object Empty : MarketingPage()
}
