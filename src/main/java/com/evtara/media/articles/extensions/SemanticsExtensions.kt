package com.evtara.media.articles.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription

fun SemanticsPropertyReceiver.accessibility(accessibilityViewData: String?) {
    // A null description sets nothing, so any content description already on the node stays.
    accessibilityViewData?.let { contentDescription = it }
}

/**
 * Applies clear and set semantics with the given content description
 * @param accessibilityViewData: String?
 * @param properties: SemanticsPropertyReceiver.() -> Unit - optional block for additional semantics properties
 */
fun Modifier.clearAndSetAccessibility(
    accessibilityViewData: String?,
    properties: SemanticsPropertyReceiver.() -> Unit = {},
): Modifier = accessibilityViewData?.let {
    // Clearing drops all descendant semantics, so the node is announced only with what is set
    // here. With a null description the modifier comes back unchanged and the properties block
    // never runs.
    clearAndSetSemantics {
        properties.invoke(this)
        // This runs after the block, so it overwrites any contentDescription the block set.
        accessibility(accessibilityViewData)
    }
} ?: this
