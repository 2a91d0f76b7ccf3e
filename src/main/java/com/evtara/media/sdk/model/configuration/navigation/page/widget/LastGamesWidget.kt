/*
 * Defines a serializable Widget subtype whose payload carries only a url; polymorphic decoding
 * selects it by its serial name.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(LastGamesWidget.TYPE_NAME)
data class LastGamesWidget(val url: String) : Widget() {

    // Fixed discriminator value; not part of the serialized payload.
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "LastGames"
    }
}
