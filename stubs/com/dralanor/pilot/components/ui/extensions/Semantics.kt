// Stand-in for the maker's pilot UI library (not served by any registry); written from this
// project's callers, with only the members they use.
package com.dralanor.pilot.components.ui.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.onClick
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo

/** Replaces what accessibility reads for the view and its children with [accessibilityInfo]; none keeps them. */
fun Modifier.clearAndSetAccessibility(
    accessibilityInfo: PilotAccessibilityInfo?,
    properties: SemanticsPropertyReceiver.() -> Unit = {},
): Modifier = accessibilityInfo?.let { info ->
    clearAndSetSemantics {
        properties()
        (info.label ?: info.description)?.let { contentDescription = it }
        (info.hint ?: info.actionLabel)?.let { onClick(label = it, action = null) }
        info.interactionBlock?.let { onClick(label = info.interactionName, action = it) }
        if (info.customActions.isNotEmpty()) {
            customActions = info.customActions.map { action -> CustomAccessibilityAction(action.label) { action.onClick(); true } }
        }
    }
} ?: this
