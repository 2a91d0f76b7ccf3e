/*
 * Turns AccessibilityViewData into Compose semantics. accessibility adds to the node's semantics
 * and can merge descendants, while clearAndSetAccessibility first drops its descendants'
 * semantics. Both return the receiver unchanged when the data is null.
 */
package ca.talveno.mobile.android.extensions

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import com.evtara.media.sdk.viewmodel.accessibility.AccessibilityViewData

fun Modifier.accessibility(
    accessibilityViewData: AccessibilityViewData?,
    hint: AccessibilityViewData? = null,
    mergeDescendants: Boolean = false,
    properties: (SemanticsPropertyReceiver.() -> Unit) = {},
) = accessibilityViewData?.let {
    this.semantics(mergeDescendants) {
        // properties run first, so a non-null label overwrites any contentDescription they set.
        properties.invoke(this)
        it.label?.let { label ->
            contentDescription = label
        }
        // The hint's label is only announced as the click action's label; the action itself is
        // null.
        hint?.label?.let { label ->
            onClick(label = label, action = null)
        }
    }
} ?: this

fun Modifier.clearAndSetAccessibility(
    accessibilityViewData: AccessibilityViewData?,
    hint: AccessibilityViewData? = null,
    properties: (SemanticsPropertyReceiver.() -> Unit) = {},
) = accessibilityViewData?.let {
    this.clearAndSetSemantics {
        properties.invoke(this)
        it.label?.let { label ->
            contentDescription = label
        }
        hint?.label?.let { label ->
            onClick(label = label, action = null)
        }
    }
} ?: this
