/*
 * Holds one label string paired with its displayed value string.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class StatefulLabelContentData(
    val label: String,
    val value: String
)
