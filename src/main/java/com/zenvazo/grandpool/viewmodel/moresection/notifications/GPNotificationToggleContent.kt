/*
 * Carries the title and description shown on one notification toggle, taken from each notification
 * item.
 */
package com.zenvazo.grandpool.viewmodel.moresection.notifications

import com.dralanor.trikot.viewmodels.declarative.content.VMDContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class GPNotificationToggleContent(
    val title: String = "",
    val description: String = "",
) : VMDContent
