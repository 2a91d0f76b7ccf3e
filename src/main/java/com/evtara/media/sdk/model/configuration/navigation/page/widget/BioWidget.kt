/*
 * Defines the "Bio" widget, a StatsTableWidget subtype that holds only a url.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName(BioWidget.TYPE_NAME)
data class BioWidget(val url: String) : StatsTableWidget() {
    /**
     * Transient, so type is always TYPE_NAME and is never read from or written to the serialized
     * form.
     */
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "Bio"
    }
}
