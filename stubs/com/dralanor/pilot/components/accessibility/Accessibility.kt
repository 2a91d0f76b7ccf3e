// Stand-in for the maker's pilot UI library (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.pilot.components.accessibility

/** What accessibility reads for a component: its label, a hint, and extra actions. */
data class PilotAccessibilityInfo(
    val label: String? = null,
    val hint: String? = null,
    val customActions: List<PilotAccessibilityAction> = emptyList(),
    val actionLabel: String? = null,
    /** The form a sponsor block uses: what is read, and the click offered under [interactionName]. */
    val description: String? = null,
    val interactionName: String? = null,
    val interactionBlock: (() -> Boolean)? = null,
) { companion object { val EMPTY = PilotAccessibilityInfo() } }

data class PilotAccessibilityAction(val label: String, val onClick: () -> Unit)
