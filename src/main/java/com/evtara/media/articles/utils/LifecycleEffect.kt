package com.evtara.media.articles.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner

/**
 * A side effect of the lifecycle of this composable. Use this effect to execute an action based on
 * the Lifecycle onStateChanged emitted by the current Lifecycle. This can be used to track if your
 * composable is visible or the Activity is on the foreground.
 *
 * The observer is added to the current [LifecycleOwner] and added again if the owner changes.
 * It is removed when the effect is disposed.
 *
 * @param onStateChanged callback provided here will be called for each event of the current Lifecycle.
 */
@Composable
fun LifecycleEffect(onStateChanged: (LifecycleOwner, Lifecycle.Event) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the owner, so a new owner disposes the observer on the old lifecycle before
    // registering on the new one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver(onStateChanged)
        // Adding an observer replays events up to the current state, so an already started owner
        // delivers ON_CREATE and ON_START right away.
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
