/*
 * Serializable placeholder action whose type defaults to an empty string.
 */
package com.evtara.media.sdk.model.configuration.more

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Serializable
@Instrumented
data class UnknownAction(
    override val type: String = ""
) : MorePageAction()
