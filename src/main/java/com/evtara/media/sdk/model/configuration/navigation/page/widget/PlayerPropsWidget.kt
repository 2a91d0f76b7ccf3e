/*
 * Models a serializable widget holding one url; @SerialName sets its polymorphic JSON tag, while
 * @Transient keeps hasPages and type out of JSON with fixed values.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Instrumented
@Serializable
@SerialName(PlayerPropsWidget.TYPE_NAME)
data class PlayerPropsWidget(
    val url: String
) : Widget() {
    @Transient
    override val hasPages: Boolean = true

    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "PlayerProps"
    }
}
