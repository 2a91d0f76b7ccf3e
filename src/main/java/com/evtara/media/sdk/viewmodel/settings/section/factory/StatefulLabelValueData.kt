/*
 * Pairs a flow of label content with a flow of visibility. When no visibility flow is given,
 * isHidden emits false once.
 */
package com.evtara.media.sdk.viewmodel.settings.section.factory

import com.newrelic.agent.android.instrumentation.Instrumented
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

@Instrumented
data class StatefulLabelValueData(val data: Flow<StatefulLabelContentData>, val isHidden: Flow<Boolean> = flowOf(false))
