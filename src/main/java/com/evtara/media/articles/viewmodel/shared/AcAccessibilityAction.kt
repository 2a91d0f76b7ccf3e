/*
 * Pairs a text label with a no-argument callback returning Boolean.
 */
package com.evtara.media.articles.viewmodel.shared

/**
 * Data class equality compares the lambda by reference.
 */
data class AcAccessibilityAction(
    val label: String,
    val action: () -> Boolean
)
