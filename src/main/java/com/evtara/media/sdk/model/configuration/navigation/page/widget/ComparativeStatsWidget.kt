/*
 * Defines the "ComparativeStats" widget, a Widget subtype that carries a url and an optional
 * statsType.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Decoding input that lacks statsType gives an empty string, because the constructor parameter has
 * a default.
 */
@Serializable
@SerialName(ComparativeStatsWidget.TYPE_NAME)
data class ComparativeStatsWidget(
        val url: String,
        val statsType: String = ""
) : Widget() {
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "ComparativeStats"
    }
}
