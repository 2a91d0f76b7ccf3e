/*
 * Holds the five strings a BDU dialog shows, each of them a non-null String.
 */
package com.evtara.media.sdk.usecase.iap

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class ManageBDUDialogViewData(
    val title: String,
    val description: String,
    val cancelString: String,
    val continueText: String,
    val error: String
)
