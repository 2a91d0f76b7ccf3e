package com.evtara.media.articles.ui.components

import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityManager.AccessibilityStateChangeListener
import android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import com.evtara.media.articles.extensions.isTalkBackEnabled

/**
 * Whether a spoken-feedback service (TalkBack) is on. It is read again when one of [keys] changes
 * and follows the system's accessibility and touch exploration changes meanwhile.
 */
@Composable
fun rememberAcAccessibilityState(vararg keys: Any?): Boolean {
    val context = LocalContext.current
    val accessibilityManager = remember(context) { context.getSystemService(AccessibilityManager::class.java) }
    val accessibilityState = remember(*keys) { mutableStateOf(accessibilityManager?.isTalkBackEnabled() == true) }

    DisposableEffect(accessibilityManager, *keys) {
        // Either listener re-reads the whole state: TalkBack counts only while a spoken-feedback
        // service is enabled.
        val accessibilityListener = AccessibilityStateChangeListener {
            accessibilityState.value = accessibilityManager?.isTalkBackEnabled() == true
        }
        val touchExplorationListener = TouchExplorationStateChangeListener {
            accessibilityState.value = accessibilityManager?.isTalkBackEnabled() == true
        }
        accessibilityManager?.addAccessibilityStateChangeListener(accessibilityListener)
        accessibilityManager?.addTouchExplorationStateChangeListener(touchExplorationListener)
        onDispose {
            accessibilityManager?.removeAccessibilityStateChangeListener(accessibilityListener)
            accessibilityManager?.removeTouchExplorationStateChangeListener(touchExplorationListener)
        }
    }

    return accessibilityState.value
}
