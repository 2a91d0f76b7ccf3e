/*
 * Wraps Compose's AndroidView and AndroidViewBinding so that each hosted view or binding gets a
 * LifecycleHook, kept per current LifecycleOwner. The hook is attached while in composition. It is
 * detached on dispose or release, cycled on reuse, and passed to the update callback as the view's
 * LifecycleOwner.
 */
package ca.talveno.mobile.android.home.arcxp.clusterwidgets

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.viewbinding.ViewBinding

@Composable
fun <T : View> LifecycleAndroidView(
    factory: (Context) -> T,
    modifier: Modifier = Modifier,
    onViewAttached: ((T) -> Unit)? = null,
    onView: (T) -> Unit = {},
    onViewLifecycle: (T, LifecycleOwner) -> Unit = { _, _ -> }
) {
    val owner = LocalLifecycleOwner.current
    // Keyed on owner, so a new LifecycleOwner yields a new hook and restarts the effect below.
    val hook = remember(owner) { LifecycleHook() }

    DisposableEffect(hook) {
        hook.attach()
        onDispose { hook.detach() }
    }

    // onReset is null when onViewAttached is absent, which makes the view non-reusable, so the
    // hook is then never cycled on reset.
    AndroidView(
        factory = factory,
        modifier = modifier,
        // A reused view gets a freshly attached hook.
        onReset = onViewAttached?.let { attached ->
            {
                hook.detach()
                hook.attach()
                // This runs after the hook is re-attached, so the callback sees an attached hook.
                attached(it)
            }
        },
        onRelease = {
            hook.detach()
            onView(it)
        },
        update = { onViewLifecycle(it, hook) }
    )
}

@Composable
fun <T : ViewBinding> LifecycleAndroidViewBinding(
    factory: (LayoutInflater, ViewGroup, Boolean) -> T,
    modifier: Modifier = Modifier,
    onBindingAttached: ((T) -> Unit)? = null,
    onBinding: T.() -> Unit = {},
    onBindingLifecycle: T.(LifecycleOwner) -> Unit = {}
) {
    val owner = LocalLifecycleOwner.current
    // Same keying as above: a changed owner replaces the hook and restarts the effect.
    val hook = remember(owner) { LifecycleHook() }

    DisposableEffect(hook) {
        hook.attach()
        onDispose { hook.detach() }
    }

    // The lifecycle cycle matches LifecycleAndroidView, but callbacks run with the binding as
    // receiver (this).
    AndroidViewBinding(
        factory = factory,
        modifier = modifier,
        // A reused binding gets a freshly attached hook.
        onReset = onBindingAttached?.let { attached ->
            {
                hook.detach()
                hook.attach()
                attached(this)
            }
        },
        onRelease = {
            hook.detach()
            onBinding(this)
        },
        update = { onBindingLifecycle(this, hook) }
    )
}
