/*
 * Holds an optional accessibility label, which is null when none is given.
 */
package com.evtara.media.sdk.viewmodel.accessibility

data class AccessibilityViewData(
    val label: String? = null
)
