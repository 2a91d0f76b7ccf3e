/*
 * A More page action with no data, encoded under its TYPE_NAME serial name; as a plain class, its
 * instances compare by identity.
 */
package com.evtara.media.sdk.model.configuration.more

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@SerialName(FanDuelAction.TYPE_NAME)
@Serializable
@Instrumented
class FanDuelAction : MorePageAction() {
    /**
     * Not encoded; mirrors the serial name.
     */
    @Transient
    override val type = TYPE_NAME

    companion object {
        const val TYPE_NAME = "FanDuelAction"
    }
}
