/*
 * Reports whether a spoken-feedback accessibility service is running.
 */
package com.evtara.media.articles.extensions

import android.accessibilityservice.AccessibilityServiceInfo
import android.view.accessibility.AccessibilityManager

/**
 * Counts any enabled spoken-feedback service, and returns false when accessibility is off or the
 * service list is null.
 */
fun AccessibilityManager.isTalkBackEnabled(): Boolean = isEnabled.takeIf { it }?.let {
    getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_SPOKEN)?.isNotEmpty()
} ?: false
