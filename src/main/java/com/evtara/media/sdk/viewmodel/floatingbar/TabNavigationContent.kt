/*
 * Holds a tab bar's visibility and identified tabs, plus an optional selected tab id and
 * accessibility label, both null by default.
 */
package com.evtara.media.sdk.viewmodel.floatingbar

import com.evtara.media.sdk.viewmodel.components.pilot.content.TextConfigImageContent
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
data class TabNavigationContent(
    val isVisible: Boolean,
    val tabs: List<IdentifiableTab<TextConfigImageContent>>,
    val selectedTabId: String? = null,
    val accessibilityLabel: String? = null
)
