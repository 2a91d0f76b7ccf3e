/*
 * A More page action that carries a URL to open, encoded under the serial name ExternalLinkAction.
 */
package com.evtara.media.sdk.model.configuration.more

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * @property url link to open
 */
@SerialName(ExternalLinkAction.TYPE_NAME)
@Serializable
@Instrumented
data class ExternalLinkAction(val url: String) : MorePageAction()  {
    /**
     * Transient keeps type out of the encoded fields, and its value mirrors the serial name.
     */
    @Transient
    override val type = TYPE_NAME

    companion object {
        const val TYPE_NAME = "ExternalLinkAction"
    }
}
