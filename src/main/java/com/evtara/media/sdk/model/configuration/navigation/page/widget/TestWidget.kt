/*
 * Declares a serializable widget without fields whose serial name and type property both come from
 * TYPE_NAME, so the encoded name and the runtime type match.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
    @SerialName(TestWidget.TYPE_NAME)
    class TestWidget: Widget() {
        companion object {
            const val TYPE_NAME: String = "Test"
        }
        override val type: String
            get() = TYPE_NAME
    }
