/*
 * Serializable stats-table widget that holds one url and carries the constant "PlayerGameLog" both
 * as its serial name and as its type.
 */
package com.evtara.media.sdk.model.configuration.navigation.page.widget

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * This class represents the [PlayerGameLog] widget.
 */
@Serializable
@SerialName(PlayerGameLogWidget.TYPE_NAME)
@Instrumented
data class PlayerGameLogWidget(val url: String): StatsTableWidget() {

    companion object {
        const val TYPE_NAME = "PlayerGameLog"
    }

    /**
     * Transient leaves type out of the encoded fields, so it is not read from input and always
     * equals the serial name.
     */
    @Transient
    override val type = TYPE_NAME
}
