// Stand-in for the maker's pilot UI library (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.pilot.components.accessibility

/** What accessibility reads for a component: its label, a hint, and extra actions. */
data class PilotAccessibilityInfo(
    val label: String?,
    val hint: String? = null,
    val customActions: List<PilotAccessibilityAction> = emptyList(),
    val actionLabel: String? = null,
)

data class PilotAccessibilityAction(val label: String, val onClick: () -> Unit)
