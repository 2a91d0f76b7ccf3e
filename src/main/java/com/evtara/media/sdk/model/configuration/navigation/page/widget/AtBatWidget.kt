package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@SerialName(AtBatWidget.TYPE_NAME)
@Serializable
data class AtBatWidget(
    val url: String
) : Widget() {
    @Transient
    override val type: String = TYPE_NAME

    companion object {
        const val TYPE_NAME = "AtBat"
    }
}
