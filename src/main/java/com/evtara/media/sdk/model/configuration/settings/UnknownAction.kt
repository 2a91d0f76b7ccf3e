/*
 * Fallback for unregistered discriminators. When the input carries no type value, it holds the
 * empty default.
 */
package com.evtara.media.sdk.model.configuration.settings

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.serialization.Serializable

@Instrumented
@Serializable
internal data class UnknownAction(override val type: String = "") : SettingsSectionButtonAction()
