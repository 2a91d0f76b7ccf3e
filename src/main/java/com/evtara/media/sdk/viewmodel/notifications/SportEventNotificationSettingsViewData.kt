/*
 * Holds the label text shown for unselected notifications.
 */
package com.evtara.media.sdk.viewmodel.notifications

import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class SportEventNotificationSettingsViewData(val unselectedNotificationLabel: String)
