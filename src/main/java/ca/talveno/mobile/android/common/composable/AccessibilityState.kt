/*
 * Tracks the accessibility manager's isTalkBackEnabled value as Compose state. AccessibilityState
 * registers two listeners on the remembered AccessibilityManager, calling each with the current
 * value first, and unregisters them when its keys change or it leaves composition.
 * rememberAccessibilityState sends both listeners into one remembered MutableState and returns its
 * value, so callers recompose whenever either listener fires.
 */
package ca.talveno.mobile.android.common.composable

import android.view.accessibility.AccessibilityManager
import android.view.accessibility.AccessibilityManager.AccessibilityStateChangeListener
import android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import ca.talveno.mobile.android.extensions.isTalkBackEnabled

@Composable
fun AccessibilityState(
    vararg keys: Any?,
    accessibilityListener: AccessibilityStateChangeListener,
    touchExplorationListener: TouchExplorationStateChangeListener,
) {
    val accessibilityManager = rememberAccessibilityManager()

    DisposableEffect(keys) {
        // Each listener gets the current value before it is registered, so it has a starting state
        // even if nothing changes later; with a null manager both listeners receive false and
        // nothing is registered.
        accessibilityListener.onAccessibilityStateChanged(accessibilityManager?.isTalkBackEnabled == true)
        accessibilityManager?.addAccessibilityStateChangeListener(accessibilityListener)
        touchExplorationListener.onTouchExplorationStateChanged(accessibilityManager?.isTalkBackEnabled == true)
        accessibilityManager?.addTouchExplorationStateChangeListener(touchExplorationListener)

        // Removes the same listener instances that were added, so the listeners passed in must
        // stay the same objects across recompositions for removal to match.
        onDispose {
            accessibilityManager?.removeAccessibilityStateChangeListener(accessibilityListener)
            accessibilityManager?.removeTouchExplorationStateChangeListener(touchExplorationListener)
        }
    }
}

private var MutableState<Boolean>.accessibilityValue: Boolean
    get() = value
    set(newState) {
        value = newState
    }

@Composable
fun rememberAccessibilityState(keys: Array<Any?>): Boolean {
    val accessibilityManager = rememberAccessibilityManager()
    val accessibilityState = remember {
        mutableStateOf(accessibilityManager?.isTalkBackEnabled == true)
    }

    // The whole keys array is passed as a single key
    AccessibilityState(
        keys,
        accessibilityListener = remember {
            // Remembered so that the instance added and the one later removed are the same; both
            // listeners write to one state, so the most recent callback wins.
            AccessibilityStateChangeListener { newState -> accessibilityState.accessibilityValue = newState }
        },
        touchExplorationListener = remember {
            TouchExplorationStateChangeListener { newState -> accessibilityState.accessibilityValue = newState }
        }
    )

    // Reading the state during composition subscribes the caller to later writes.
    return accessibilityState.accessibilityValue
}

/**
 * The system's accessibility manager for the current context; null where the system has none.
 */
@Composable
fun rememberAccessibilityManager(): AccessibilityManager? {
    val context = LocalContext.current
    return remember(context) { context.getSystemService(AccessibilityManager::class.java) }
}
