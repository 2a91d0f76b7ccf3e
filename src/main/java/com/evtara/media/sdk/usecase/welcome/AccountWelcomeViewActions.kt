/*
 * Bundles the welcome button callbacks, each a no-op by default; the restore action suspends and
 * takes another callback.
 */
package com.evtara.media.sdk.usecase.welcome

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class AccountWelcomeViewActions(
    val firstButtonAction: () -> Unit = {},
    val secondButtonAction: () -> Unit = {},
    val restorePurchaseAction: suspend (() -> Unit) -> Unit = {}
)
