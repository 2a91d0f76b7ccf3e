package com.evtara.media.sdk.model.configuration.navigation.page.widget

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@SerialName(BettingRecordWidget.TYPE_NAME)
@Serializable
data class BettingRecordWidget(
    val url: String
) : Widget() {
    @Transient
    override val type: String = TYPE_NAME

    @Transient
    override val hasTabs: Boolean = true

    companion object {
        const val TYPE_NAME = "BettingRecord"
    }
}
