package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * An unknown screen widget that the app may not have a matching UI for.
 */
@Serializable
@SerialName(UnknownWidget.TYPE_NAME)
class UnknownWidget : Widget() {
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "Unknown"
    }
}
