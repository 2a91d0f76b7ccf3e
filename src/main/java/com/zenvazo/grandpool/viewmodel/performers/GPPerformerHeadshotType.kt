/*
 * Headshot variants; the headshot view model shows its injury logo only for INJURED.
 */
package com.zenvazo.grandpool.viewmodel.performers

import com.newrelic.agent.android.instrumentation.Instrumented

@OptIn(ExperimentalStdlibApi::class)
@Instrumented
enum class GPPerformerHeadshotType { NORMAL, INJURED, RECOMMENDATION }
