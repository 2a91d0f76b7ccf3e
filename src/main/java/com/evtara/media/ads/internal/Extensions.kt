package com.evtara.media.ads.internal

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.core.view.children
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects the flow in [scope] until the scope ends.
 */
internal fun <T> Flow<T>.collectInto(scope: CoroutineScope, collector: FlowCollector<T>): Job =
    scope.launch { collect(collector) }

internal fun ViewGroup.removeViewsMatching(predicate: (View) -> Boolean) {
    children.filter(predicate).toList().forEach { removeView(it) }
}

internal fun View.setLayoutHeight(height: Int) {
    layoutParams?.let {
        it.height = height
        layoutParams = it
    }
}

internal fun View.removeFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

/**
 * Calls [onShown] each time the element is laid out with some part of it inside the window.
 */
internal fun Modifier.onShown(onShown: () -> Unit): Modifier = onGloballyPositioned { coordinates ->
    val bounds = coordinates.boundsInWindow()
    if (coordinates.isAttached && bounds.width > 0f && bounds.height > 0f) {
        onShown()
    }
}
